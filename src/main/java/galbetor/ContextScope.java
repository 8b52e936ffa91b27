/*
 * Wraps one fixed CoroutineContext as a scope holder. getCoroutineContext returns it unchanged,
 * and toString embeds it.
 */
package galbetor;

import kotlin.coroutines.CoroutineContext;

  public final class ContextScope implements CoroutineScopeHolder {
    private final CoroutineContext coroutineContext;

    public ContextScope(CoroutineContext context) {
        this.coroutineContext = context;
    }

    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    public String toString() {
        return "CoroutineScope(coroutineContext=" + getCoroutineContext() + ')';
    }
}
