/*
 * Static helper whose placeholderOf ignores its Measured argument and returns null.
 */
package galbetor;

import androidx.compose.ui.layout.Measured;

public abstract class MeasuredDefaults {

    public static Object placeholderOf(Measured measured) {
        return null;
    }
}
