/*
 * Runs a coroutine body once started: the constructor stores a continuation built from the body,
 * with this object passed as both extra arguments, and onStart resumes it with Unit.
 */
package galbetor;

import kotlin.Unit;

final class CoroutineRunner extends ErrorReportingObserver {
    private final Continuation<Unit> coroutine;

    public CoroutineRunner(CoroutineContext coroutineContext, BinaryFunction<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> binaryFunction) {
        super(coroutineContext, false);
        this.coroutine = kotlin.coroutines.intrinsics.OooO00o.OooO0O0(binaryFunction, this, this);
    }

    @Override
    protected void onStart() {
        CoroutineResumeKt.resumeWithUnit(this.coroutine, this);
    }
}
