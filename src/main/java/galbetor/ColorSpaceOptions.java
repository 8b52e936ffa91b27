/*
 * Writes the given color space into the decode options' outColorSpace field, replacing any value
 * already there.
 */
package galbetor;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public abstract class ColorSpaceOptions {

    public static void setOutColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }

}
