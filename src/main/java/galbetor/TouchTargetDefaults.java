/*
 * Reports a touch target size as a packed DpSize long. Both methods give the same 48 by 48 dp
 * value for any ViewConfiguration.
 */
package galbetor;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;

public abstract class TouchTargetDefaults {
    public static long computeTouchTargetSize(ViewConfiguration viewConfiguration) {
        // DpSize is a Compose inline class, so width and height share the one long returned.
        return DpKt.DpSize_YgX7TsA(Dp.constructor_impl(48), Dp.constructor_impl(48));
    }

    public static long getTouchTargetSize(ViewConfiguration viewConfiguration) {
        return computeTouchTargetSize(viewConfiguration);
    }
}
