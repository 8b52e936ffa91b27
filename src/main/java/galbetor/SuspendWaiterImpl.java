/*
 * Implements SuspendWaiter on top of AbstractCoroutine: getResult returns the completed value, and
 * suspendOnce returns whatever awaitResult gives for the continuation.
 */
package galbetor;


import kotlinx.coroutines.AbstractCoroutine;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

class SuspendWaiterImpl extends AbstractCoroutine implements SuspendWaiter {
    public SuspendWaiterImpl(CoroutineContext coroutineContext, boolean dispatchNow) {
        // The second base argument is fixed to true, while dispatchNow is passed through unchanged
        // as the third.
        super(coroutineContext, true, dispatchNow);
    }

    @Override
    public Object getResult() {
        return getCompletedValue();
    }

    @Override
    public Object suspendOnce(Continuation continuation) {
        Object result = awaitResult(continuation);
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return result;
    }
}
