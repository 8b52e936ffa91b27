// Stand-in for BGAQRCode's BGAQRCodeUtil (cn.bingoogolapple.qrcode:core, not served), as the scanner view calls it: debug logging, orientation, status bar height.
package galbetor;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

public final class ScanCodeUtils {
    private static boolean debug;

    private ScanCodeUtils() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void logDebug(String msg) {
        if (debug) {
            Log.d("BGAQRCode", msg);
        }
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
