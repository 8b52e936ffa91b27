package galbetor;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/**
 * Supervisor helpers as callers name them: kotlinx.coroutines' SupervisorJob and supervisorScope.
 */
public abstract class CoroutineHelper {
    /**
     * Bit 0 of the mask means the job was omitted, so null is passed.
     */
    public static CompletableJob wrapScopeDefault(Job parent, int i, Object obj) {
        if ((i & 1) != 0) {
            parent = null;
        }
        return wrapScope(parent);
    }

    /**
     * A supervisor job under [parent]: a failed child does not cancel it or its other children.
     */
    public static final CompletableJob wrapScope(Job parent) {
        return SupervisorKt.SupervisorJob(parent);
    }

    public static CompletableJob createJob(Job parent, int i, Object obj) {
        return wrapScopeDefault(parent, i, obj);
    }

    public static CompletableJob createJob() {
        return wrapScope(null);
    }

    /**
     * Runs the block in a supervisor scope and returns its result (or the suspension marker).
     */
    public static final <R> Object awaitResult(Function2<? super CoroutineScope, ? super Continuation<? super R>, ?> block,
                                               Continuation<? super R> continuation) {
        return SupervisorKt.supervisorScope(block, continuation);
    }
}
