package com.dorsadex.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for display. Times are epoch milliseconds shown as "yyyy-MM-dd HH:mm:ss" in the device's
 * zone (format, formatDate, formatTime and formatDateTime are the names callers use for it);
 * countdowns as "mm:ss".
 */
public final class DateFormats {
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Text forms reformat accepts, tried in order.
	 */
	private static final String[] INPUT_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

	private DateFormats() {
	}

	public static String format(long millis) {
		return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).format(new Date(millis));
	}

	public static String formatDate(long millis) {
		return format(millis);
	}

	public static String formatTime(long millis) {
		return format(millis);
	}

	public static String formatDateTime(long millis) {
		return format(millis);
	}

	public static String formatSeconds(int seconds) {
		return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
	}

	public static String formatCountdown(int seconds) {
		return formatSeconds(seconds);
	}

	/**
	 * Null when the text does not match the pattern.
	 */
	public static Date parseDate(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
		} catch (ParseException | NullPointerException e) {
			return null;
		}
	}

	/**
	 * Reads a date in one of the server's text forms and writes it with the pattern; text that
	 * can't be read comes back unchanged.
	 */
	public static String reformat(String text, String pattern) {
		for (String input : INPUT_PATTERNS) {
			Date date = parseDate(text, input);
			if (date != null) {
				return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
			}
		}
		return text;
	}

	public static Date addDays(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}
}
