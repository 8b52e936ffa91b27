package galbetor;

import kotlin.Unit;

final class LazyCoroutine<T> extends SuspendValueWrapper<T> {

    /**
     * Built once from the block in the constructor. The block runs only when onStart resumes it.
     */
    private final CoroutineContinuation<Unit> continuation;

    @Override
    protected void onStart() {
        CoroutineResumeKt.resumeWithUnit(this.continuation, this);
    }

    public LazyCoroutine(CoroutineContext context, BinaryFunction<? super CoroutineScopeHolder, ? super CoroutineContinuation<? super T>, ? extends Object> block) {
        super(context, false);
        this.continuation = kotlin.coroutines.intrinsics.OooO00o.OooO0O0(block, this, this);
    }
}
