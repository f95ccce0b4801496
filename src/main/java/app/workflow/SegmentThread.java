/*
 * Pool thread named Segment-1, Segment-2 and so on from a shared counter. In run, the thread sets
 * its own Android priority to 10 before starting the task.
 */
package app.workflow;

import java.util.concurrent.atomic.AtomicInteger;

class SegmentThread extends Thread {
   private static final AtomicInteger threadCounter = new AtomicInteger(1);

   public SegmentThread(Runnable runnable) {
      super(runnable, "Segment-" + threadCounter.getAndIncrement());
   }

   public void run() {
      android.os.Process.setThreadPriority(10);
      super.run();
   }
}
