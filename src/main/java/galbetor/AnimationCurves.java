package galbetor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * kotlinx.coroutines' Dispatchers as callers name them: linear is Default, accelerate is IO,
 * spring is Main, decelerate is Unconfined. Each call returns the same instance.
 */
public final class AnimationCurves {
    private AnimationCurves() {
    }

    /**
     * The constructor is private, so this is the only instance.
     */
    public static final AnimationCurves INSTANCE = new AnimationCurves();

    public static final CoroutineDispatcher getLinearCurve() {
        return Dispatchers.getDefault();
    }

    public static final CoroutineDispatcher getAccelerateCurve() {
        return Dispatchers.getIO();
    }

    public static final MainCoroutineDispatcher getSpringCurve() {
        return Dispatchers.getMain();
    }

    public static final MainCoroutineDispatcher getMain() {
        return Dispatchers.getMain();
    }

    public static final CoroutineDispatcher getDecelerateCurve() {
        return Dispatchers.getUnconfined();
    }
}
