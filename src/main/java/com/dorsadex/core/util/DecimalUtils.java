/*
 * Exact BigDecimal arithmetic on numeric strings, returned as a double or its string form. Text
 * that is not a number throws NumberFormatException from the BigDecimal constructor.
 */
package com.dorsadex.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class DecimalUtils {

	public  static  Double divide(String val,String len) {

		// Five decimal places, rounded half-down: "1" / "3" gives 0.33333. Dividing by zero yields
		// 0.0 instead of throwing.
		return calculate(val, len, -1, 2, null);
	}

	public static String subtractString(String value1, String value2) {
		// String.valueOf of a double, so "5" minus "2" gives "3.0".
		return String.valueOf(calculate(value1, value2, -1, 3, null));
	}

	public static double subtract(String value1, String value2) {
		return calculate(value1, value2, -1, 3, null);
	}

	// operator: 0 add, 1 multiply, 2 divide, 3 subtract
	private static Double calculate(String value1, String value2, int scale, int operator, RoundingMode roundingMode) {
		// scale -1 skips rescaling, and every caller here passes -1 with a null mode. An unknown
		// operator leaves the result null and returns 0.0.
		BigDecimal bigDecimal1 = new BigDecimal(value1);
		BigDecimal bigDecimal2 = new BigDecimal(value2);
		BigDecimal bigDecimal3 = null;
		switch (operator) {
			default:
				break;
			case 3:
				bigDecimal3 = bigDecimal1.subtract(bigDecimal2);
				break;
			case 2:
				try {
					bigDecimal3 = bigDecimal1.divide(bigDecimal2, 5, RoundingMode.HALF_DOWN);
				} catch (ArithmeticException e) {
					bigDecimal3 = BigDecimal.ZERO;
				}
				break;
			case 1:
				bigDecimal3 = bigDecimal1.multiply(bigDecimal2);
				break;
			case 0:
				bigDecimal3 = bigDecimal1.add(bigDecimal2);
				break;
		}
		if (roundingMode == null) {
			if (scale != -1 && bigDecimal3 != null)
				bigDecimal3 = bigDecimal3.setScale(scale);
		} else if (scale != -1 && bigDecimal3 != null) {
			bigDecimal3 = bigDecimal3.setScale(scale, roundingMode);
		}
		return (bigDecimal3 != null) ? Double.valueOf(bigDecimal3.doubleValue()) : Double.valueOf(0.0D);
	}
}
