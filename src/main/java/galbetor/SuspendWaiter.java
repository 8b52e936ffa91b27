/*
 * Extends CoroutineJob3 with getResult and a suspendOnce that takes a Continuation.
 */
package galbetor;

import kotlin.coroutines.Continuation;

public abstract interface SuspendWaiter
    extends CoroutineJob3
{
    public abstract Object getResult();

    public abstract Object suspendOnce(Continuation paramContinuation);
}
