package galbetor;

import kotlin.coroutines.CoroutineContext;

/**
 * Implementers expose a context; CoroutineScopes reads the job from it.
 */
public interface CoroutineScopeHolder {
    /**
     * The context of this scope.
     */
    CoroutineContext getCoroutineContext();
}
