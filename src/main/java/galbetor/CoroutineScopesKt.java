/*
 * Creates scopes by wrapping an optional parent TaskJob in a NonRecoverableErrorHandler. It also
 * runs a block in a new ScopedCoroutine that shares the caller's context and returns whatever the
 * starter returns.
 */
package galbetor;

import kotlin.coroutines.intrinsics.OooO00o;

public final class CoroutineScopesKt {
    public static final Flow2 createScope(TaskJob taskJob) {
        return new NonRecoverableErrorHandler(taskJob);
    }

    // Default-argument bridge: bit 0 of the mask means the parent was left out
    public static Flow2 createScopeDefault(TaskJob taskJob, int i, Object obj) {
        return createScope((i & 1) != 0 ? null : taskJob);
    }

    public static final <R> Object runInScope(
            ScopedBlock<? super CoroutineScopeHolder, ? super CoroutineContinuation<? super R>, ? extends Object> block,
            CoroutineContinuation<? super R> continuation) {
        ScopedCoroutine coroutine = new ScopedCoroutine<>(continuation.getContext(), continuation);
        Object result = CoroutineStarter.startAndReturn(coroutine, coroutine, block);
        // When the result equals the OooO0Oo() value, SuspendProbes is notified with the caller's
        // continuation before that value is returned.
        if (result == OooO00o.OooO0Oo()) {
            SuspendProbes.onSuspended(continuation);
        }
        return result;
    }

}
