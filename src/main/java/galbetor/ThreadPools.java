/*
 * Provides one shared thread pool sized to the processor count, created when the class loads.
 */
package galbetor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPools {
   private static final int cpuCount = Runtime.getRuntime().availableProcessors();
   public static final ThreadPoolExecutor threadPool;

   static {
      // Core and maximum sizes are equal, and with an unbounded queue extra tasks wait in the
      // queue rather than adding threads.
      threadPool = new ThreadPoolExecutor(cpuCount, cpuCount, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue());
      // Lets even core threads stop after 30 idle seconds, so an idle pool holds no threads.
      threadPool.allowCoreThreadTimeOut(true);
   }
}
