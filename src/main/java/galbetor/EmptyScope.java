/*
 * Coroutine scope singleton whose context is always EmptyCoroutineContext.INSTANCE, holding no job
 * and no dispatcher.
 */
package galbetor;

import androidx.annotation.NonNull;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyScope implements CoroutineScopeHolder {
    @NonNull
    public static final EmptyScope INSTANCE = new EmptyScope();

    private EmptyScope() {
    }

    @Override
    @NonNull
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
