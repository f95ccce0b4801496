/*
 * Android logging wrapper that drops any message below a configured analytics log level, formats
 * the rest with String.format and sends them to Log under a fixed tag.
 */
package app.workflow;

import android.util.Log;

import com.ixsafen.segment.analytics.Analytics;

public final class AnalyticsLogger {
 private final String tag;

  public final Analytics.LogLevel level;

  public AnalyticsLogger(String tag, Analytics.LogLevel level) {
      this.tag = tag;
      this.level = level;
  }

  public static AnalyticsLogger create(Analytics.LogLevel level) {
      return new AnalyticsLogger("Analytics", level);
  }

 /**
  * A call's level passes when the configured level's ordinal is at or above it, so a level
  * declared later in the enum also enables every earlier one.
  */
 private boolean isEnabled(Analytics.LogLevel level) {
    return this.level.ordinal() >= level.ordinal();
  }

  public AnalyticsLogger withTag(String str) {
      // Returns a new logger with the same level, and the tag becomes "Analytics-" plus the
      // suffix, for example "Analytics-Queue".
      return new AnalyticsLogger("Analytics-" + str, level);
  }

  public void debug(String str, Object... objArr) {
    if (isEnabled(Analytics.LogLevel.DEBUG)) {
      Log.d(this.tag, String.format(str, objArr));
    }
  }

   public void error(Throwable th, String str, Object... objArr) {
    // Gated on the INFO threshold, so errors print under the same settings as info messages.
    if (isEnabled(Analytics.LogLevel.INFO)) {
      Log.e(this.tag, String.format(str, objArr), th);
    }
  }

   public void info(String str, Object... objArr) {
    if (isEnabled(Analytics.LogLevel.INFO)) {
      Log.i(this.tag, String.format(str, objArr));
    }
  }

   public void verbose(String str, Object... objArr) {
    if (isEnabled(Analytics.LogLevel.VERBOSE)) {
      Log.v(this.tag, String.format(str, objArr));
    }
  }
}
