/*
 * Installs a CancelFutureOnCancel wrapping the future as the continuation's cancel handler, tying
 * the future to its cancellation.
 */
package galbetor;


import kotlinx.coroutines.CancelFutureOnCancel;
import java.util.concurrent.Future;

final class FutureBinder {
  public static final void bindToFuture(
    final CancellableContinuation<?> continuation,
    Future<?> future) {
    continuation.setCancelHandler(new CancelFutureOnCancel(future));
  }
}
