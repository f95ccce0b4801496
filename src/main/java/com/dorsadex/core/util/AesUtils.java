/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, carrying ciphertext as
 * Base64 text. Both directions build the key from the password's ASCII bytes via AesKeyPadder.pad
 * to 32 bytes. Both also build the same IV from the cipher block size, so encrypt output only
 * round-trips through decrypt with the same password. Failures are printed and return null. Null
 * or empty input is returned unchanged.
 */
package com.dorsadex.core.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesUtils {
	private static final String HEX = "0123456789ABCDEF";

	public static String toHex(byte[] data) {
		if (data == null) {
			return "";
		}
		int len = data.length;
		StringBuffer buff = new StringBuffer(len * 2);
		for (byte b : data) {
			appendHex(buff, b);
		}
		return buff.toString();
	}

	public static String encrypt(String password, String text) {
		if (TextUtils.isEmpty(text)) {return text;}
		try {
			// getBytes here and new String in decrypt both use the platform default charset.
			byte[] encrypted = encryptBytes(password, text.getBytes());
			return Base64.encodeToString(encrypted, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void appendHex(StringBuffer buff, byte b) {
		// Masking after the shift undoes sign extension: byte 0xAB (-85) shifts to -6, masks to 10
		// and yields 'A', then 'B'.
		buff.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}

	private static byte[] encryptBytes(String password, byte[] data) throws Exception {
		SecretKey secretKey = buildKey(password);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
		byte[] iv = new byte[cipher.getBlockSize()];
		cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
		return cipher.doFinal(data);
	}

	private static SecretKey buildKey(String password) {
		byte[] pwdBytes = password.getBytes(StandardCharsets.US_ASCII);
		pwdBytes = AesKeyPadder.pad(pwdBytes, 32);
		return new SecretKeySpec(pwdBytes, "AES");
	}

	public static String decrypt(String password, String cipherText) {
		if (TextUtils.isEmpty(cipherText)) {return cipherText;}
		try {
			byte[] encrypted = Base64.decode(cipherText, Base64.DEFAULT);
			return new String(decryptBytes(password, encrypted));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static byte[] decryptBytes(String password, byte[] data) throws Exception {
		SecretKey secretKey = buildKey(password);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
		byte[] iv = new byte[cipher.getBlockSize()];
		cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
		return cipher.doFinal(data);
	}
}
