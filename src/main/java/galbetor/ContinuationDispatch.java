/*
 * Resumes a dispatched coroutine task in one of three ways: hand it to its dispatcher, run it
 * through this thread's event loop, or resume the continuation directly with the task's result.
 * dispatchResume picks the path from the mode. resumeWithState turns the stored state into a
 * success or failure result. resumeInEventLoop runs the task in place and then drains any tasks
 * queued while it ran.
 */
package galbetor;


import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.DispatchedTask;
import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;

import kotlin.Result;
import kotlin.Unit;

public final class ContinuationDispatch {
    public static final <T> void dispatchResume(DispatchedTask<? super T> task, int mode) {
        CoroutineContinuation<? super T> continuation = task.getDelegate();
        // Mode 4 skips the dispatcher and resumes on the current thread, with the continuation's
        // thread context installed.
        boolean undispatched = mode == 4;
        // The dispatcher path is taken only when the requested mode and the task's own mode agree
        // on being reusable (1 or 2). A mismatch falls through to a direct resume.
        if (!undispatched && (continuation instanceof DispatchedContinuation) && isReusableMode(mode) == isReusableMode(task.resumeMode)) {
            MainDispatcher dispatcher = ((DispatchedContinuation) continuation).dispatcher;
            CoroutineContext context = continuation.getContext();
            if (dispatcher.isDispatchNeeded(context)) {
                dispatcher.dispatch(context, task);
            } else {
                // When the dispatcher reports no dispatch is needed, the task still runs on this
                // thread, through its event loop.
                resumeInEventLoop(task);
            }
        } else {
            resumeWithState(task, continuation, undispatched);
        }
    }

    public static final boolean isReusableMode(int mode) {
        return mode == 1 || mode == 2;
    }

    public static final boolean isAtomicMode(int mode) {
        return mode == 2;
    }

    public static final <T> void resumeWithState(DispatchedTask<? super T> task, CoroutineContinuation<? super T> continuation, boolean undispatched) {
        Object state = task.takeState();
        Throwable exception = task.getExceptionalResult(state);
        Object result = (exception != null ? ResultKt.createFailure(exception) : task.getSuccessfulResult(state));
        if (undispatched) {
            DispatchedContinuation undispatchedContext = (DispatchedContinuation) continuation;
            CoroutineContinuation undispatchedContinuation = undispatchedContext.continuation;
            Object undispatchedCountOrElement = undispatchedContext.countOrElement;
            CoroutineContext context = undispatchedContinuation.getContext();
            // The thread context is swapped in before resuming. It is restored in finally unless
            // an undispatched completion exists and its consumeThreadLocal returns false.
            Object oldState = ThreadContextHelper.updateThreadContext(context, undispatchedCountOrElement);
            UndispatchedCoroutine undispatchedState = oldState != ThreadContextHelper.NO_THREAD_ELEMENTS
                    ? CoroutineContextsKt.undispatchedCompletion(undispatchedContinuation, context, oldState)
                    : null;
            try {
                undispatchedContext.continuation.resumeWith(result);
                Unit unit = Unit.INSTANCE;
            } finally {
                if (undispatchedState == null || undispatchedState.consumeThreadLocal()) {
                    ThreadContextHelper.restoreThreadContext(context, oldState);
                }
            }
        } else {
            continuation.resumeWith(result);
        }
    }

    private static final void resumeInEventLoop(DispatchedTask<?> task) {
        ReferenceCountedTask eventLoop = ThreadLocalHolder.INSTANCE.getOrCreate();
        // A loop that is already active only queues the task, so a nested resume runs after the
        // outer one rather than inside it.
        if (eventLoop.isActive()) {
            eventLoop.enqueueTask(task);
        } else {
            // The use count is raised before running and lowered on every exit: normal completion,
            // a handled fatal exception, or a rethrow from the handler.
            eventLoop.incrementUseCount(true);
            try {
                resumeWithState(task, (CoroutineContinuation) task.getDelegate(), true);
                while (eventLoop.runNextTask()) {
                    // Drain the event loop.
                }
            } catch (Throwable e) {
                try {
                    task.handleFatalException(e, (Throwable) null);
                } catch (Throwable e1) {
                    eventLoop.decrementUseCount(true);
                    throw e1;
                }
            }
            eventLoop.decrementUseCount(true);
        }
    }
}
