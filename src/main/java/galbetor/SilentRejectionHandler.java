/*
 * Handles executor rejection with an empty body, so a refused task is dropped without an exception
 * or retry.
 */
package galbetor;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class SilentRejectionHandler
  implements RejectedExecutionHandler
{
  @Override
  public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {}
}
