/*
 * Both methods ignore the arrangement passed in and return zero Dp spacing, and the default one
 * simply delegates to the zero variant.
 */
package galbetor;

import androidx.compose.foundation.layout.Arrangement;

public abstract class ArrangementKt {
    public static float getZeroSpacing(Arrangement.Horizontal horizontal) {
        return androidx.compose.ui.unit.Dp.constructor_impl(0);
    }

    public static float getDefaultSpacing(Arrangement.Horizontal horizontal) {
        return getZeroSpacing(horizontal);
    }
}
