package galbetor;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;

/**
 * Static helpers that query sensor and wallpaper state. Every check answers false rather than
 * throwing.
 */
public abstract class SystemStateUtils {

    /**
     * Checks if the device has a rotation vector sensor.
     *
     * @param context a context
     * @return true if the device has a TYPE_ROTATION_VECTOR sensor, false otherwise
     */
    public static boolean hasRotationVectorSensor(Context context) {
        // The string "sensor" is the value of Context.SENSOR_SERVICE. A null manager means there
        // is no sensor service, and the result is false.
        SensorManager sensorManager = (SensorManager) context.getSystemService("sensor");
        return sensorManager != null && sensorManager.getDefaultSensor(
                Sensor.TYPE_ROTATION_VECTOR) != null;
    }

    /**
     * Checks if the currently active live wallpaper belongs to a different package.
     *
     * @param context a context
     * @return true if the active wallpaper's package differs from this app's package
     */
    public static boolean isLiveWallpaperOfOtherApp(Context context) {
        String wallpaperPackage;
        String currentPackage;
        try {
            WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(context)
                    .getWallpaperInfo();
            // A null WallpaperInfo means no live wallpaper is active.
            if (wallpaperInfo != null) {
                wallpaperPackage = wallpaperInfo.getPackageName();
                currentPackage = context.getPackageName();
                if (TextUtils.isEmpty(wallpaperPackage) || TextUtils.isEmpty(currentPackage)) {
                    return false;
                }
                return !wallpaperPackage.equals(currentPackage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks if the currently active live wallpaper belongs to this app's package.
     *
     * @param context a context
     * @return true if the active wallpaper's package matches this app's package
     */
    public static boolean isLiveWallpaperOfThisApp(Context context) {
        String wallpaperPackage;
        String currentPackage;
        try {
            WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(context)
                    .getWallpaperInfo();
            if (wallpaperInfo != null) {
                wallpaperPackage = wallpaperInfo.getPackageName();
                currentPackage = context.getPackageName();
                if (TextUtils.isEmpty(wallpaperPackage) || TextUtils.isEmpty(currentPackage)) {
                    return false;
                }
                return wallpaperPackage.equals(currentPackage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
