/*
 * Date that also keeps a nanosecond count since the epoch, with NanoClock supplying nanosecond
 * wall-clock readings derived from System.nanoTime.
 */
package app.workflow;

import java.util.Date;

public class PreciseDate extends Date {

  private long nanos;

  public PreciseDate() {
    this(NanoClock.now());
  }

  public PreciseDate(long nanos) {
    // Date holds milliseconds, so integer division drops the sub-millisecond part, and 1500000123
    // ns gives 1500 ms.
    super(nanos / 1000000);
    this.nanos = nanos;
  }

  public long getNanos() {
    return nanos;
  }

  @Override public boolean equals(Object obj) {
    if (obj instanceof PreciseDate) {
      PreciseDate that = (PreciseDate) obj;
      return that.getNanos() == this.getNanos();
    } else if (obj instanceof Date) {
      // A plain Date matches only when the milliseconds agree and this value has no
      // sub-millisecond nanos.
      return super.equals(obj) && nanos % 1000000 == 0;
    } else {
      return false;
    }
  }

  public static final class NanoClock {
    /**
     * The offset is fixed once at class load, so later readings advance with nanoTime and do not
     * follow later wall-clock changes.
     */
    private static final long startWallNanos = System.currentTimeMillis() * 1000000;
    private static final long startNanoTime = System.nanoTime();
    // Shift applied to System.nanoTime() to get wall-clock nanoseconds since the epoch
    private static final long offsetNanos = startWallNanos - startNanoTime;

    public static long now() {
      return new NanoClock().currentNanos();
    }

    private long currentNanos() {
      return System.nanoTime() + offsetNanos;
    }
  }
}
