package galbetor;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typeface behind the "SYSTEM" label font setting: the device's default font.
 */
public final class SystemFontResolver {

    private SystemFontResolver() {
    }

    public static Typeface resolve(Context context) {
        return Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
    }
}
