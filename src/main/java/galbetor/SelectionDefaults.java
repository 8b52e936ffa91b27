/*
 * Fills Kotlin-style default arguments before delegating to Selectable.updateSelection_qCDeeow;
 * bits of defaultParamMask pick which parameters take their defaults.
 */
package galbetor;

import androidx.compose.foundation.text.selection.Selectable;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.Pair;

public abstract class SelectionDefaults {
    public static Pair updateSelectionWithDefaults(Selectable anchor, long rangeStart, long rangeEnd, Offset rangeStartOffset, boolean rangeEndOffset, LayoutCoordinates coordinates, SelectionAdjustment adjustment, Selection previousSelection, int defaultParamMask, Object object) {
        // A non-null final argument marks a super call, which is refused.
        if (object != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSelection-qCDeeow");
        }
        // Bit 8 forces rangeEndOffset to true and bit 0x40 clears previousSelection; for example,
        // a mask of 0x48 applies both.
        if ((defaultParamMask & 8) != 0) {
            rangeEndOffset = true;
        }
        if ((defaultParamMask & 0x40) != 0) {
            previousSelection = null;
        }
        return anchor.updateSelection_qCDeeow(rangeStart, rangeEnd, rangeStartOffset, rangeEndOffset, coordinates, adjustment, previousSelection);
    }
}
