/*
 * Builds DecimalFormat patterns with a fixed number of fraction digits and US symbols, so output
 * uses '.' as the separator whatever the device locale.
 */
package com.dorsadex.chart.util;

import androidx.annotation.IntRange;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class DecimalFormats {

    private static final  DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);

    public static DecimalFormat createFormat(@IntRange(from = 0, to = 10) int decimal) {
        // Outside 0 to 10 the pattern falls back to eight decimals; otherwise 3 builds "0.000" and
        // 0 builds "0" with no point.
        if (decimal < 0 || decimal > 10) {
            return new DecimalFormat("0.00000000", symbols);
        }

        final StringBuilder builder = new StringBuilder();
        builder.append("0");
        for (int i = 0; i < decimal; i++) {
            if (i == 0) builder.append(".");
            builder.append("0");
        }
        return new DecimalFormat(builder.toString(), symbols);
    }
}
