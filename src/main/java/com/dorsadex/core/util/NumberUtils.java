package com.dorsadex.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number texts for display. Prices and amounts get grouping commas and the given number of
 * decimals (format, formatDecimal, formatDecimals, formatPrice and formatWithPrecision are the
 * names callers use for it); trading volumes are shortened with K, M or B and two decimals.
 * Text that is not a number comes back unchanged.
 */
public final class NumberUtils {
	private static final BigDecimal THOUSAND = new BigDecimal(1000);
	private static final BigDecimal MILLION = new BigDecimal(1000000);
	private static final BigDecimal BILLION = new BigDecimal(1000000000);

	private NumberUtils() {
	}

	private static BigDecimal read(String text) {
		if (text == null) {
			return null;
		}
		try {
			return new BigDecimal(text.trim().replace(",", ""));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static String format(String text, int precision) {
		BigDecimal value = read(text);
		if (value == null) {
			return text;
		}
		return NumberFormatUtils.format(value, NumberFormatUtils.createGroupedFormat(precision));
	}

	public static String formatDecimal(String text, int precision) {
		return format(text, precision);
	}

	public static String formatDecimals(String text, int precision) {
		return format(text, precision);
	}

	public static String formatPrice(String text, int precision) {
		return format(text, precision);
	}

	public static String formatWithPrecision(String text, int precision) {
		return format(text, precision);
	}

	/**
	 * Whole numbers with grouping commas; the fraction, if any, is kept as written.
	 */
	public static String formatGrouped(String text) {
		BigDecimal value = read(text);
		if (value == null) {
			return text;
		}
		return format(text, Math.max(value.scale(), 0));
	}

	public static String formatAmount(String text) {
		return formatGrouped(text);
	}

	public static String format(String text) {
		BigDecimal value = read(text);
		if (value == null) {
			return text;
		}
		BigDecimal abs = value.abs();
		String suffix = "";
		if (abs.compareTo(BILLION) >= 0) {
			value = value.divide(BILLION, 2, RoundingMode.DOWN);
			suffix = "B";
		} else if (abs.compareTo(MILLION) >= 0) {
			value = value.divide(MILLION, 2, RoundingMode.DOWN);
			suffix = "M";
		} else if (abs.compareTo(THOUSAND) >= 0) {
			value = value.divide(THOUSAND, 2, RoundingMode.DOWN);
			suffix = "K";
		}
		return value.setScale(2, RoundingMode.DOWN).toPlainString() + suffix;
	}

	public static String formatFunds(String text) {
		return format(text);
	}
}
