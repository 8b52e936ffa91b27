/*
 * Returns MotionDurationScale.Key as the coroutine context key; the passed scale argument is not
 * read.
 */
package galbetor;

import androidx.compose.ui.MotionDurationScale;

import kotlin.coroutines.CoroutineContext;

public abstract class MotionDurationKeys {
    public static CoroutineContext.Key getDurationScaleKey(MotionDurationScale motionDurationScale) {
        return MotionDurationScale.Key;
    }
}
