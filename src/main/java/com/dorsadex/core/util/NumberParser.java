package com.dorsadex.core.util;

import java.math.BigDecimal;

/**
 * Numbers from server texts. Null, empty or unreadable text gives zero; grouping commas are
 * ignored. parse, parseDecimal, parseBigDecimal, toBigDecimal and toDecimal give a BigDecimal;
 * the others the named primitive (an int drops the fraction).
 */
public final class NumberParser {

	private NumberParser() {
	}

	public static BigDecimal parse(String text) {
		if (text == null) {
			return BigDecimal.ZERO;
		}
		try {
			return new BigDecimal(text.trim().replace(",", ""));
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	public static BigDecimal parseDecimal(String text) {
		return parse(text);
	}

	public static BigDecimal parseBigDecimal(String text) {
		return parse(text);
	}

	public static BigDecimal toBigDecimal(String text) {
		return parse(text);
	}

	public static BigDecimal toDecimal(String text) {
		return parse(text);
	}

	public static double parseDouble(String text) {
		return parse(text).doubleValue();
	}

	public static double toDouble(String text) {
		return parseDouble(text);
	}

	public static float parseFloat(String text) {
		return parse(text).floatValue();
	}

	public static float toFloat(String text) {
		return parseFloat(text);
	}

	public static int parseInt(String text) {
		return parse(text).intValue();
	}

	public static int toInt(String text) {
		return parseInt(text);
	}
}
