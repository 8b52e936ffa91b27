/*
 * Applies default arguments for TransformScope.transformBy_d_4ec7I: each set bit of defaultsMask
 * replaces one argument with its default before delegating.
 */
package galbetor;

import androidx.compose.foundation.gestures.TransformScope;
import androidx.compose.ui.geometry.Offset;

public abstract class TransformScopeDefaults {
    public static void transformBy(TransformScope scope, float zoomChange, long panOffset, float rotationChange, int defaultsMask, Object superCall) {
        // Any non-null superCall is rejected outright.
        if (superCall != null)
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: transformBy-d-4ec7I");
        // Example: mask 5 sets bits 0x1 and 0x4, so zoom becomes 1 and rotation 0, while the
        // passed pan offset is kept.
        if ((defaultsMask & 0x1) != 0)
            zoomChange = 1.0F;
        if ((defaultsMask & 0x2) != 0)
            panOffset = Offset.Companion.getZero_F1C5BW0();
        if ((defaultsMask & 0x4) != 0)
            rotationChange = 0.0F;
        scope.transformBy_d_4ec7I(zoomChange, panOffset, rotationChange);
    }
}
