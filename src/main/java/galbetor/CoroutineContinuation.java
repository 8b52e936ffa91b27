/*
 * Callback that carries a coroutine context and receives a pending result through resumeWith.
 */
package galbetor;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineContinuation<T> {
    CoroutineContext getContext();
    void resumeWith(Object result);
}
