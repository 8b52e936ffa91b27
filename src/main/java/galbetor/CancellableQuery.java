/*
 * Query run through a Kotlin Continuation, with a separate release call.
 */
package galbetor;

import kotlin.coroutines.Continuation;

public interface CancellableQuery {
    Object executeAsync(Continuation completion);

    void release();
}
