package com.dorsadex.core.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Input checks. A password needs at least 8 characters with both letters and digits (callers
 * check the upper limit of 24 themselves); isValid and validate are the same check. A phone
 * number is 5 to 15 digits.
 */
public final class PasswordValidator {
	private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9]).{8,}$");
	private static final Pattern PHONE = Pattern.compile("^[0-9]{5,15}$");

	private PasswordValidator() {
	}

	public static boolean isValidPassword(String password) {
		return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
	}

	public static boolean isValid(String password) {
		return isValidPassword(password);
	}

	public static boolean validate(String password) {
		return isValidPassword(password);
	}

	public static boolean isValidEmail(String email) {
		return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	public static boolean isValidPhone(String phone) {
		return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
	}

	public static boolean matches(String regex, CharSequence input) {
		return input != null && Pattern.matches(regex, input);
	}
}
