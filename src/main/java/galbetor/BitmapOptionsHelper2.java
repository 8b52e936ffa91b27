/*
 * Assigns a caller-given Bitmap.Config to the outConfig field of BitmapFactory options.
 */
package galbetor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapOptionsHelper2 {
    public static void setOutConfig(BitmapFactory.Options options, Bitmap.Config outConfig) {
        options.outConfig = outConfig;
    }
}
