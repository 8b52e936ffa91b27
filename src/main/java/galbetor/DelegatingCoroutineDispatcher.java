/*
 * Wraps a CoroutineDispatcher under a fixed name and forwards dispatch, yield dispatch and the
 * dispatch-needed check to it unchanged. Delay operations go to the wrapped dispatcher when it
 * implements Delay, and otherwise to the delay returned by DefaultExecutor.getDefaultDelay().
 * toString returns only the given name.
 */
package galbetor;


import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.Delay;
import kotlin.coroutines.CoroutineContext;

public final class DelegatingCoroutineDispatcher extends CoroutineDispatcher implements Delay {
   private final CoroutineDispatcher dispatcher;
    private final String name;
    private final Delay delayDelegate;

    public DelegatingCoroutineDispatcher(CoroutineDispatcher dispatcher, String name) {
        Delay delay;
        if (dispatcher instanceof Delay) {
            delay = (Delay) dispatcher;
        } else {
            delay = null;
        }
        // Chosen once at construction: for a wrapped dispatcher that is not a Delay, every delayed
        // resume and timeout goes to the default delay instead.
        this.delayDelegate = delay == null ? DefaultExecutor.getDefaultDelay() : delay;
        this.dispatcher = dispatcher;
        this.name = name;
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation) {
        this.delayDelegate.scheduleResumeAfterDelay(timeMillis, continuation);
    }

    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        return this.delayDelegate.invokeOnTimeout(timeMillis, block, context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        this.dispatcher.dispatch(context, block);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        this.dispatcher.dispatchYield(context, block);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return this.dispatcher.isDispatchNeeded(context);
    }

    @Override
    public String toString() {
        // Returns only the name, so log and debug output show it rather than the wrapped
        // dispatcher's text.
        return this.name;
    }
}
