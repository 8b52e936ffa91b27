/*
 * Writes a caller-chosen ColorSpace into the outColorSpace field of BitmapFactory.Options.
 */
package galbetor;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class BitmapOptionsHelper {
    public static void setColorSpace(final BitmapFactory.Options opts, final ColorSpace colorSpace) {
        opts.outColorSpace = colorSpace;
    }
}
