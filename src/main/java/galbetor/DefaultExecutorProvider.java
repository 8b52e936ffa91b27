/*
 * Hands out the dispatcher from AnimationCurves.getAccelerateCurve as the default executor.
 */
package galbetor;


import kotlinx.coroutines.CoroutineDispatcher;
public abstract class DefaultExecutorProvider {
    public static final CoroutineDispatcher getDefaultExecutor() {
        return AnimationCurves.getAccelerateCurve();
    }
}
