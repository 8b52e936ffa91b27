/*
 * Fills default arguments before calling TextToolbar.showMenu; a non-null superMarker is refused
 * as a super call.
 */
package galbetor;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.TextToolbar;

public abstract class ToolbarMenuDefaults {
    public static void showMenuWithDefaults(TextToolbar parent, Rect ra, ActionCallback cb, ActionCallback cb2, ActionCallback cb3, ActionCallback cb4, int mask, Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showMenu");
        }
        // Bits 2, 4, 8 and 16 set cb, cb2, cb3 and cb4 to null, so a mask of 6 drops the first two
        // callbacks.
        if ((mask & 2) != 0) {
            cb = null;
        }
        if ((mask & 4) != 0) {
            cb2 = null;
        }
        if ((mask & 8) != 0) {
            cb3 = null;
        }
        if ((mask & 16) != 0) {
            cb4 = null;
        }
        parent.showMenu(ra, cb, cb2, cb3, cb4);
    }
}
