package com.dorsadex.core.util;

import java.util.Arrays;

/**
 * Brings a key to the length AES needs: shorter keys are filled with zero bytes, longer ones cut.
 */
public final class AesKeyPadder {

	private AesKeyPadder() {
	}

	public static byte[] pad(byte[] key, int length) {
		return Arrays.copyOf(key, length);
	}
}
