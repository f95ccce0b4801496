package app.workflow;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Checks and formats shared by the analytics messages and their builders.
 */
final class MessageUtils {
  private MessageUtils() {
  }

  /** Throws NullPointerException naming the value when it is null. */
  static <T> T assertNotNull(T value, String name) {
    if (value == null) {
      throw new NullPointerException(name + " == null");
    }
    return value;
  }

  static boolean isNullOrEmpty(CharSequence text) {
    return text == null || text.length() == 0;
  }

  static boolean isNullOrEmpty(Map<?, ?> map) {
    return map == null || map.isEmpty();
  }

  /** A read-only copy in the map's order. */
  static <K, V> Map<K, V> immutableCopy(Map<K, V> map) {
    return Collections.unmodifiableMap(new LinkedHashMap<>(map));
  }

  /** The timestamp to the millisecond, in GMT. */
  static String formatTimestamp(Date date) {
    return DateFormatter.format(date);
  }

  /** The timestamp to the nanosecond where the date carries it, in GMT. */
  static String formatPreciseTimestamp(Date date) {
    return DateFormatter.formatNanos(date);
  }
}
