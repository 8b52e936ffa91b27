/*
 * Sets the color space that BitmapFactory decoding should prefer on the options object passed in.
 */
package galbetor;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class BitmapOptions {
  public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
    options.inPreferredColorSpace = colorSpace;
  }
}
