/*
 * Measures and clears the app's internal cache directory, plus the external one when external
 * storage is mounted, and formats the total byte count as a short size string.
 */
package com.dorsadex.core.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public abstract class CacheUtils {
	public static void clearCache(Context context) {
		deleteRecursive(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			deleteRecursive(context.getExternalCacheDir());
		}
	}

	public static String getCacheSize(Context context) {
		long cacheSize = getDirSize(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			cacheSize += getDirSize(context.getExternalCacheDir());
		}
		return formatSize(cacheSize);
	}

	public static long getDirSize(File dir) {
		long size = 0L;
		try {
			for (File file : dir.listFiles()) {
				// Recurses into folders. A null listing (not a folder, or unreadable) throws into
				// the catch, which keeps the sum counted so far.
				size += file.isDirectory() ? getDirSize(file) : file.length();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	private static boolean deleteRecursive(File file) {
		boolean result;
		if (file == null) {
			result = false;
		} else {
			// The first child that cannot be deleted stops the walk with false. The directory
			// itself is deleted last, so the cache folder goes too.
			if (file.isDirectory()) {
				for (String child : file.list()) {
					if (!deleteRecursive(new File(file, child))) {
						return false;
					}
				}
			}
			result = file.delete();
		}
		return result;
	}

	public static String formatSize(double size) {
		double kiloByte = size / 1024;
		// Under 1024 bytes this reports "0K"; 1536 bytes is 1.5 KB, printed as "1.50K" after
		// half-up rounding to two places.
		if (kiloByte < 1) {
			return "0K";
		}

		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
			return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
		}

		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
			return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
		}

		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
			return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
		}
		BigDecimal result4 = new BigDecimal(teraBytes);
		return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
	}
}
