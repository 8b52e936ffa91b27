/*
 * Builds a continuation for the given block when constructed, and on cancellation passes that
 * continuation and this job to CoroutineStarter.startCoroutine.
 */
package galbetor;

import kotlin.coroutines.CoroutineContext;

final class ResumableJob extends SuspendWaiterImpl {
    private final CoroutineContinuation continuation;

    public ResumableJob(CoroutineContext context, Invoker block) {
        super(context, false);
        this.continuation = kotlin.coroutines.intrinsics.OooO00o.OooO00o(block, this, this);
    }

    @Override
    protected void onCancelled() {
        CoroutineStarter.startCoroutine(this.continuation, this);
    }
}
