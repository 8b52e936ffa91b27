/*
 * Extends ReducerBridge with apply, which combines a context element into a ScopeContext, and
 * copy, which returns a new holder.
 */
package galbetor;

import androidx.annotation.NonNull;

public interface CoroutineStateHolder<S> extends ReducerBridge<S> {
    @NonNull
    ScopeContext apply(@NonNull ScopeContext.Element element);

    @NonNull
    CoroutineStateHolder<S> copy();
}
