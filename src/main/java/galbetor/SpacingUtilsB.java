/*
 * Spacing lookup for a Compose Vertical arrangement; getSpacing delegates to defaultSpacing, which
 * returns 0 dp for any input.
 */
package galbetor;

import androidx.compose.foundation.layout.Arrangement;

public abstract class SpacingUtilsB {
    public static float getSpacing(Arrangement.Vertical vertical) {
        return defaultSpacing(vertical);
    }

    public static float defaultSpacing(Arrangement.Vertical vertical) {
        return androidx.compose.ui.unit.Dp.constructor_impl(0);
    }
}
