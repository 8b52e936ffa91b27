/*
 * Adapts a MainDispatcher to the Executor interface by dispatching each submitted Runnable with an
 * empty coroutine context.
 */
package galbetor;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;

final class CoroutineExecutor implements Executor {
    /**
     * Must be assigned before execute or toString is called.
     */
    public MainDispatcher dispatcher;

    @Override
    public void execute(Runnable command) {
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, command);
    }

    @Override
    public String toString() {
        return dispatcher.toString();
    }
}
