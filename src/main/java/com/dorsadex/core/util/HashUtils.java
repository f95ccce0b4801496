/*
 * Encodes the text as UTF-8, digests it with SHA-256 and returns the 32 bytes through
 * HexUtils.toHex as 64 hex characters.
 */
package com.dorsadex.core.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 of a text, as lower-case hex.
 */
public final class HashUtils {

	private HashUtils() {
	}

	/**
	 * A null text throws NullPointerException.
	 */
	public static String hash(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			return HexUtils.toHex(md.digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
