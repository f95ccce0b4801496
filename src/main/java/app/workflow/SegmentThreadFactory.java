/*
 * ThreadFactory that wraps each runnable in a new SegmentThread.
 */
package app.workflow;

import java.util.concurrent.ThreadFactory;

public class SegmentThreadFactory implements ThreadFactory {
   public Thread newThread(Runnable runnable) {
      return new SegmentThread(runnable);
   }
}
