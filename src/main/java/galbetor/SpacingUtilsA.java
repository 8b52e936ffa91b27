/*
 * Spacing lookup for a Compose HorizontalOrVertical arrangement; getSpacing forwards to
 * defaultSpacing, which ignores its argument and returns 0 dp.
 */
package galbetor;

import androidx.compose.foundation.layout.Arrangement;

public abstract class SpacingUtilsA {
    public static float getSpacing(Arrangement.HorizontalOrVertical horizontalOrVertical) {
        return defaultSpacing(horizontalOrVertical);
    }

    public static float defaultSpacing(Arrangement.HorizontalOrVertical horizontalOrVertical) {
        return androidx.compose.ui.unit.Dp.constructor_impl(0);
    }
}
