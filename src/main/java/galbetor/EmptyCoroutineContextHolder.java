/*
 * Singleton CoroutineScopeHolder whose context is always EmptyCoroutineContext, so it carries no
 * job or dispatcher. The static initializer builds the one instance, and the private constructor
 * blocks any others.
 */
package galbetor;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyCoroutineContextHolder implements CoroutineScopeHolder {
    public static final EmptyCoroutineContextHolder INSTANCE;

    private EmptyCoroutineContextHolder() {
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    static {
        EmptyCoroutineContextHolder m = new EmptyCoroutineContextHolder();
        INSTANCE = m;
    }
}
