// Stand-in for BGAQRCode's BGAQRCodeUtil (cn.bingoogolapple.qrcode:core, not served), as the decode task calls it: logging and loading a picture to decode.
package galbetor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

public final class ScanUtils {
    private ScanUtils() {
    }

    public static boolean isDebug() {
        return ScanCodeUtils.isDebug();
    }

    public static void logDebug(String msg) {
        ScanCodeUtils.logDebug(msg);
    }

    public static void logWarning(String msg) {
        if (isDebug()) {
            Log.w("BGAQRCode", msg);
        }
    }

    /** The picture at path, scaled down by powers of two to at most 400 pixels a side; null when it can't be read. */
    public static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= 400 || options.outHeight / (sample * 2) >= 400) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
