/*
 * Thread pool whose threads come from SegmentThreadFactory. Because the queue is unbounded, tasks
 * wait behind the single core thread instead of starting a second thread.
 */
package app.workflow;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SegmentExecutor extends ThreadPoolExecutor {
   public SegmentExecutor() {
      super(1, 2, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new SegmentThreadFactory());
   }
}
