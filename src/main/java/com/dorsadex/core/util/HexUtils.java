package com.dorsadex.core.util;

/**
 * Bytes as lower-case hex, two digits per byte.
 */
public final class HexUtils {

	private HexUtils() {
	}

	public static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0x0f, 16)).append(Character.forDigit(b & 0x0f, 16));
		}
		return sb.toString();
	}
}
