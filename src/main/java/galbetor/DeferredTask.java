/*
 * Creates a coroutine from a two-argument suspend block without starting it, using this object as
 * receiver and completion, and starts it through CoroutineStarter when onSuspend runs.
 */
package galbetor;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

final class DeferredTask extends CoroutineErrorHandler {
    private final Continuation continuation;

    public DeferredTask(CoroutineContext context, Function2 block) {
        super(context, false);
        this.continuation = IntrinsicsKt.createCoroutineUnintercepted(block, this, this);
    }

    @Override
    protected void onSuspend() {
        CoroutineStarter.startCoroutine(this.continuation, this);
    }
}
