/*
 * Builds DecimalFormat instances with US symbols, so output always uses "." for decimals and ","
 * for grouping whatever the device locale. All format overloads pass through the BigDecimal one,
 * which trims a trailing separator.
 */
package com.dorsadex.core.util;

import androidx.annotation.IntRange;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class NumberFormatUtils {
	private static final DecimalFormatSymbols usSymbols = new DecimalFormatSymbols(Locale.US);

	public static DecimalFormat createDecimalFormat(@IntRange(from = 0, to = 10) int pricision) {
		StringBuilder buffer;
		// Precision 2 gives the pattern "0.00" and 0 gives "0"; values outside 0 to 10 fall back
		// to eight decimals.
		if (pricision >= 0 && pricision <= 10) {
			buffer = new StringBuilder();
			buffer.append("0");
			for (int i = 0; i < pricision; ++i) {
				if (i == 0) {
					buffer.append(".");
				}
				buffer.append("0");
			}
		} else {
			buffer = new StringBuilder();
			buffer.append("0.00000000");
		}
		return new DecimalFormat(buffer.toString(), usSymbols);
	}

	public static DecimalFormat createGroupedFormat(int pricision) {
		StringBuilder pricisions = new StringBuilder();
		for (int i = 0; i < pricision; ++i) {
			pricisions.append("0");
		}
		// Precision 0 leaves a pattern ending in ".", which makes DecimalFormat always show the
		// separator. The BigDecimal overload strips it, so 1234 prints as "1,234".
		return new DecimalFormat(",###,##0." + pricisions.toString(), usSymbols);
	}

	public static DecimalFormat createOptionalFormat(int pricision) {
		StringBuilder pricisions = new StringBuilder();
		for (int i = 0; i < pricision; ++i) {
			pricisions.append("#");
		}
		// At least one decimal, plus up to pricision more: with 2, 1234.5 prints "1,234.5" and
		// 1.23456 prints "1.235".
		return new DecimalFormat(",###,##0.0" + pricisions.toString(), usSymbols);
	}

	public static String format(float value, DecimalFormat decimalFormat) {
		// The BigDecimal holds the float's exact binary value, e.g. 0.1f becomes about
		// 0.100000001, before the pattern rounds it.
		return format(new BigDecimal(value), decimalFormat);
	}

	public static String format(double value, DecimalFormat decimalFormat) {
		return format(new BigDecimal(value), decimalFormat);
	}

	public static String format(String text, DecimalFormat decimalFormat) {
		try {
			return format(new BigDecimal(text), decimalFormat);
		} catch (Exception e) {
			// Text that is not a number comes back unchanged.
			return text;
		}
	}

	public static String format(BigDecimal value, DecimalFormat decimalFormat) {
		try {
			String returnvalue = decimalFormat.format(value);
			if (returnvalue.endsWith(".")) {
				return returnvalue.substring(0, returnvalue.length() - 1);
			} else if (returnvalue.endsWith(",")) {
				return returnvalue.substring(0, returnvalue.length() - 1);
			} else {
				return returnvalue;
			}
		} catch (Exception e) {
			// Any formatting exception, such as from a null value, yields "".
			return "";
		}
	}
}
