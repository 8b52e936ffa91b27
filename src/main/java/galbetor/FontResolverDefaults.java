/*
 * Fills in default arguments before a Compose font resolve. A bitmask names which of family,
 * weight, style and synthesis to replace. The resolver then gets the final four values and returns
 * its State.
 */
package galbetor;

import androidx.compose.runtime.State;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;

public abstract class FontResolverDefaults {
    // Bits of defaultsMask select which arguments take their default values.
    public static State resolveWithDefaults(FontFamily.Resolver resolver, FontFamily fontFamily, FontWeight fontWeight, int fontStyle, int fontSynthesis, int defaultsMask, Object marker) {
        // A non-null marker means a super call with defaults, which is refused with an exception.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resolve-DPcqOEQ");
        }
        // A set bit overrides its argument whatever was passed. For example, mask 6 keeps
        // fontFamily and fontSynthesis but uses normal weight and style.
        if ((defaultsMask & 1) != 0) {
            fontFamily = null;
        }
        if ((defaultsMask & 2) != 0) {
            fontWeight = FontWeight.Companion.getNormal();
        }
        if ((defaultsMask & 4) != 0) {
            fontStyle = FontStyle.Companion.getNormal___LCdwA();
        }
        if ((defaultsMask & 8) != 0) {
            fontSynthesis = FontSynthesis.Companion.getAll_GVVA2EU();
        }
        return resolver.resolve_DPcqOEQ(fontFamily, fontWeight, fontStyle, fontSynthesis);
    }
}
