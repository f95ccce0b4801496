package com.dorsadex.core.util;

import android.text.TextUtils;

import java.io.File;

/**
 * Facts about a local file given by its path.
 */
public final class FileUtils {

	private FileUtils() {
	}

	public static boolean exists(String path) {
		return !TextUtils.isEmpty(path) && new File(path).exists();
	}

	public static boolean isFileExists(String path) {
		return exists(path);
	}

	/**
	 * An existing, non-empty file.
	 */
	public static boolean isValidFile(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		File file = new File(path);
		return file.isFile() && file.length() > 0;
	}

	public static String getFileName(String path) {
		return new File(path).getName();
	}

	/**
	 * The text after the last dot of the file name, without the dot; "" when there is none.
	 */
	public static String getFileExtension(String path) {
		String name = getFileName(path);
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1);
	}

	/**
	 * Size in bytes.
	 */
	public static double getFileSize(String path) {
		return new File(path).length();
	}
}
