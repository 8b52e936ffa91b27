/*
 * Singleton coroutine scope whose context is built once in the static initializer, joining
 * AnimationCurves' main immediate element with a job from CoroutineHelper, and is returned
 * unchanged on every call.
 */
package galbetor;

import kotlin.coroutines.CoroutineContext;

public final class AppCoroutineScope implements CoroutineScopeHolder {
    public static final AppCoroutineScope INSTANCE = new AppCoroutineScope();

    private static final CoroutineContext coroutineContext;

    static {
        coroutineContext = AnimationCurves.getMain().getImmediate().plus(CoroutineHelper.createJob(null, 1, null));
    }

    private AppCoroutineScope() {

    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }
}
