package com.dorsadex.chart.klineview.renderer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels for the chart axis and for the screens that borrow it. Times are epoch
 * milliseconds in the device's zone: formatDate gives "yyyy-MM-dd", formatTime "MM-dd HH:mm",
 * formatDateTime "yyyy-MM-dd HH:mm:ss".
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String formatTime(long millis) {
        return format("MM-dd HH:mm", millis);
    }

    public static String formatDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
