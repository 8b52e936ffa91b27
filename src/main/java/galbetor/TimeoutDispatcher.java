/*
 * Contract for resuming a cancellable continuation after a delay and for running a block on
 * timeout. Defaults offers an invokeOnTimeout that forwards to the main dispatcher and ignores the
 * dispatcher it is given.
 */
package galbetor;

import kotlin.coroutines.CoroutineContext;

public abstract interface TimeoutDispatcher {
    public static abstract class Defaults {
        public static DisposableHandle invokeOnTimeoutDefault(TimeoutDispatcher timeoutDispatcher, long l, Runnable runnable, CoroutineContext context) {
            return MainDispatcherHolder.getMainDispatcher().invokeOnTimeout(l, runnable, context);
        }
    }

    public abstract void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation);

    public abstract DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context);
}
