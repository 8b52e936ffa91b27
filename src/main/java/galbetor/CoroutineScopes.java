package galbetor;

import kotlin.coroutines.Continuation;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class CoroutineScopes {
    /**
     * Returns `true` when the scope has no job or its job is still active.
     */
    public final static boolean isScopeActive(CoroutineScopeHolder scope) {
        CoroutineJob3 job = (CoroutineJob3) scope.getCoroutineContext().get(CoroutineJob3.Key);
        return job != null ? job.isActive() : true;
    }

    /**
     * Creates a scope for the given [context], adding a new job if the context has none.
     */
    public final static CoroutineScopeHolder createScope(CoroutineContext context) {
        // A job is added only when missing, so an existing job is reused and cancelScope always
        // finds one.
        if (context.get(CoroutineJob3.Key) == null) {
            context = context.plus(CoroutineFacade.createJob(null, 1, (Object) null));
        }
        return new ContextScope(context);
    }

    public final static CoroutineScopeHolder createMainScope() {
        // Starts from a fresh job plus AnimationCurves.getSpringCurve(), so this scope always has
        // a job.
        return new ContextScope(JobFactory.createJob(null, 1, (Object) null).plus(AnimationCurves.getSpringCurve()));
    }

    /**
     * Cancels this scope with a cancellation exception built from [message] and [cause].
     */
    public final static void cancelWithMessage(CoroutineScopeHolder scope, String message, Throwable cause) {
        cancelScope(scope, CancellationExceptions.create(message, cause));
    }

    /**
     * Cancels the job of this scope.
     * Throws [IllegalStateException] if the scope does not have a job in it.
     */
    public final static void cancelScope(CoroutineScopeHolder scope, CancellationException cause) {
        CoroutineJob3 job = (CoroutineJob3) scope.getCoroutineContext().get(CoroutineJob3.Key);
        if (job != null) {
            job.cancel(cause);
        } else {
            String message = "Scope cannot be cancelled because it does not have a job: " + scope;
            throw new IllegalStateException(message.toString());
        }
    }

    /**
     * Default bridge: bit 0 of i set means cause was omitted, so null is passed. o is ignored.
     */
    public static void cancelScope$default(CoroutineScopeHolder scope, CancellationException cause, int i, Object o) {
        if ((i & 1) != 0) {
            cause = null;
        }
        cancelScope(scope, cause);
    }

    public static void cancelWithMessage$default(CoroutineScopeHolder scope, String message, Throwable cause, int i, Object o) {
        // Bit 1 of i marks cause as omitted. message has no default.
        if ((i & 2) != 0) {
            cause = null;
        }
        cancelWithMessage(scope, message, cause);
    }

    /**
     * Runs [block] in a new scope that uses the context of [completion].
     */
    public final static Object runInScope(Invoker block, Continuation completion) {
        // The new continuation shares completion's context, so block runs with the caller's
        // context and job.
        ResumableContinuation2 uCont = new ResumableContinuation2(completion.getContext(), completion);
        Object result = CoroutineRunner.awaitUndispatched(uCont, uCont, block);
        // On suspension, completion's frame is checked before COROUTINE_SUSPENDED is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            ContinuationHelpersKt.checkSuspendFrame(completion);
        }
        return result;
    }

    public final static void cancelChildren(CoroutineScopeHolder scope) {
        CoroutineFacade.ensureActive(scope.getCoroutineContext());
    }

    /**
     * Creates a scope whose context is the context of [scope] plus [context].
     */
    public final static CoroutineScopeHolder plusContext(CoroutineScopeHolder scope, CoroutineContext context) {
        // Elements of context replace same-key elements of the scope's context.
        return new ContextScope(scope.getCoroutineContext().plus(context));
    }

}
