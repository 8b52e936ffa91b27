package galbetor;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

/**
 * Helper for setting the preferred color space of BitmapFactory.Options.
 */
public abstract class BitmapOptionsColorSpace {

	/**
	 * ColorSpace exists only on API 26 and later, so callers must check the API level first.
	 */
	public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
		options.inPreferredColorSpace = colorSpace;
	}
}
