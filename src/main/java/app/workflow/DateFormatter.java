/*
 * Formats a Date as a UTC ISO 8601 timestamp, with either three millisecond digits or nine
 * nanosecond digits. Both methods read the fields from a GMT GregorianCalendar in the US locale
 * and build the text one field at a time. Each number is left-padded with zeros through the
 * appendPadded helpers.
 */
package app.workflow;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

abstract class DateFormatter {
  /**
   * Shared by both formatters, so the output never shifts with the device time zone.
   */
  static final TimeZone GMT = TimeZone.getTimeZone("GMT");

  public static String format(Date date){
    // A fresh calendar on each call keeps the method free of mutable state shared across threads.
    Calendar calendar = new GregorianCalendar(GMT, Locale.US);
    calendar.setTime(date);
    StringBuilder timestamp = new StringBuilder(24);
    appendPadded(timestamp, calendar.get(Calendar.YEAR), 4);
    timestamp.append('-');
    // Calendar months start at zero, so one is added and January becomes 01.
    appendPadded(timestamp, calendar.get(Calendar.MONTH) + 1, 2);
    timestamp.append('-');
    appendPadded(timestamp, calendar.get(Calendar.DAY_OF_MONTH), 2);
    timestamp.append('T');
    appendPadded(timestamp, calendar.get(Calendar.HOUR_OF_DAY), 2);
    timestamp.append(':');
    appendPadded(timestamp, calendar.get(Calendar.MINUTE), 2);
    timestamp.append(':');
    appendPadded(timestamp, calendar.get(Calendar.SECOND), 2);
    timestamp.append('.');
    // Example: epoch millisecond 0 gives 1970-01-01T00:00:00.000Z.
    appendPadded(timestamp, calendar.get(Calendar.MILLISECOND), 3);
    timestamp.append('Z');
    return timestamp.toString();
  }

  private static void appendPadded(StringBuilder builder, int number, int totalLength) {
    String asString = Integer.toString(number);
    // When the number already has totalLength digits or more, remainingZeroes is zero or negative
    // and no zeros are added. For example, 7 with length 2 gives 07, while 123 with length 2 stays
    // 123.
    int remainingZeroes = totalLength - asString.length();
    for (int i = remainingZeroes; i > 0; i--) {
      builder.append('0');
    }
    builder.append(asString);
  }

  /**
   * Like appendPadded, this left-pads with zeros to totalLength, but for long values.
   */
  private static void appendPaddedLong(StringBuilder builder, long number, int totalLength) {
    String asString = Long.toString(number);
    int remainingZeroes = totalLength - asString.length();
    for (int i = remainingZeroes; i > 0; i--) {
      builder.append('0');
    }
    builder.append(asString);
  }

  public static String formatNanos(Date date) {
    Calendar calendar = new GregorianCalendar(GMT, Locale.US);
    calendar.setTime(date);
    StringBuilder timestamp = new StringBuilder(30);
    appendPadded(timestamp, calendar.get(Calendar.YEAR), 4);
    timestamp.append('-');
    appendPadded(timestamp, calendar.get(Calendar.MONTH) + 1, 2);
    timestamp.append('-');
    appendPadded(timestamp, calendar.get(Calendar.DAY_OF_MONTH), 2);
    timestamp.append('T');
    appendPadded(timestamp, calendar.get(Calendar.HOUR_OF_DAY), 2);
    timestamp.append(':');
    appendPadded(timestamp, calendar.get(Calendar.MINUTE), 2);
    timestamp.append(':');
    appendPadded(timestamp, calendar.get(Calendar.SECOND), 2);
    timestamp.append('.');
    long nanos;
    // A PreciseDate carries its own nanosecond count, but a plain Date only has milliseconds, so
    // 42 ms becomes 42000000 ns.
    if (date instanceof PreciseDate) {
      nanos = ((PreciseDate) date).getNanos();
    } else {
      nanos = calendar.get(Calendar.MILLISECOND) * 1000000L;
    }
    // PreciseDate nanos count from the epoch, so the remainder keeps only the sub-second part. For
    // example, 1500000123 becomes 500000123 and prints as .500000123, while a plain 42 ms prints
    // as .042000000.
    nanos = nanos % 1000000000;
    appendPaddedLong(timestamp, nanos, 9);
    timestamp.append('Z');
    return timestamp.toString();
  }
}
