package galbetor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Helper for setting the output config of BitmapFactory.Options.
 */
public abstract class BitmapOptionsConfig {

	/**
	 * Writes outConfig directly. outConfig is a field the decoder normally fills in itself.
	 */
	public static void setOutConfig(BitmapFactory.Options options, Bitmap.Config config) {
		options.outConfig = config;
	}
}
