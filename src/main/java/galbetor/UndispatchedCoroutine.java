/*
 * Continuation wrapper that, on resume, installs the delegate's coroutine context into the current
 * thread's thread-local state, resumes the delegate, then restores the earlier state. When the
 * continuation is not on MainDispatcher, the constructor captures the context's thread state into
 * a per-thread pair. onResumed restores and clears that pair before doing anything else.
 * saveThreadLocal and consumeThreadLocal let an undispatched completion found for the delegate
 * decide whether the final restore runs.
 */
package galbetor;


import kotlinx.coroutines.internal.ThreadContextKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.Pair;
import kotlin.Unit;

public final class UndispatchedCoroutine<T> extends ResumableContinuation<T> {
    /**
     * Per-thread pair of a context and the thread state to restore for it; null means nothing is
     * pending on this thread.
     */
    private ThreadLocal<Pair<CoroutineContextType, Object>> contextHolder = new ThreadLocal<>();

    @Override
    protected void onResumed(Object state) {
        boolean updated2;
        Pair<CoroutineContextType, Object> pair = this.contextHolder.get();
        // A saved pair is restored and cleared first, so state captured in the constructor or by
        // an earlier save is not left installed while the delegate runs.
        if (pair != null) {
            CoroutineContextType oldContext = pair.component1();
            Object oldState = pair.component2();
            ThreadContextKt.restoreThreadContext(oldContext, oldState);
            this.contextHolder.set(null);
        }
        
        // The result, which may be an exception, goes through recoverStackTrace with the delegate
        // before being passed on.
        Object state1 = SafeResultKt.recoverStackTrace(state, this.delegate);
        Continuation<T> cont = this.delegate;
        CoroutineContextType ctx = this.delegate.getContext();
        Object updated = ThreadContextKt.updateThreadContext(ctx, null);
        // NO_THREAD_ELEMENTS means the context installed nothing, so no undispatched completion
        // lookup is made.
        if(updated != ThreadContextKt.NO_THREAD_ELEMENTS) updated2 = true;
        else updated2 = false;
        UndispatchedCoroutine<?> undispatchCoroutine = null;

        if(updated2) undispatchCoroutine = CoroutineContextsKt.undispatchedCompletion(cont, ctx, updated);
        try {
            this.delegate.resumeWith(state1);
            Unit unit = Unit.INSTANCE;
        } finally {
            // The restore runs when no undispatched completion was found, or when one was found
            // and still held a pair, which consumeThreadLocal clears; otherwise it is skipped
            // here.
            if (undispatchCoroutine == null || undispatchCoroutine.consumeThreadLocal()) {
                ThreadContextKt.restoreThreadContext(ctx, updated);
            }
        }
    }

    public final boolean consumeThreadLocal() {
        // Returns true at most once per save on a thread, because the first call clears the pair.
        if (this.contextHolder.get() == null) {
            return false;
        } else {
            this.contextHolder.set(null);
            return true;
        }
    }

    public final void saveThreadLocal(CoroutineContextType context, Object oldValue) {
        this.contextHolder.set(PairFactoryKt.pairOf(context, oldValue));
    }

    public UndispatchedCoroutine(CoroutineContextType context, Continuation<? super T> continuation) {
        // EmptyContext.INSTANCE is added to the context when absent; otherwise the context is used
        // unchanged.
        super(context.get(EmptyContext.INSTANCE) == null ? context.plus(EmptyContext.INSTANCE) : context, continuation);
        Object interceptor = continuation.getContext().get(InterceptorKey.KEY);
        if(!(interceptor instanceof MainDispatcher)) {
            // Updating and then restoring right away captures the thread state for this context
            // without leaving it installed; that state is saved for onResumed.
            Object state = ThreadContextKt.updateThreadContext(context, null);
            ThreadContextKt.restoreThreadContext(context, state);
            this.saveThreadLocal(context, state);
        }
    }
}
