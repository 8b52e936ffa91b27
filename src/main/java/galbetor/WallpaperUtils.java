/*
 * Queries device sensors and the current live wallpaper: whether a rotation-vector sensor exists,
 * and whether the active live wallpaper's package differs from or matches this app's. The two
 * wallpaper checks are not exact opposites. Both return false when no live wallpaper info is
 * available, when a package name is empty, or when any exception is thrown.
 */
package galbetor;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;

public class WallpaperUtils {


  public static boolean hasGyroscope(Context pContext) {
    // Only the rotation-vector sensor is looked up. A missing sensor manager or missing sensor
    // gives false.
    SensorManager sm = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
    // If there is no sensor avalable, then it returns null.
    if (sm == null || sm.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) == null) {
      return false;
    }
    return true;
  }


  public static boolean isThirdPartyWallpaper(Context context) {
    try {
      WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
      WallpaperInfo info = wallpaperManager.getWallpaperInfo();
      // getWallpaperInfo returns null for a static image wallpaper, which falls through to false.
      if (info != null) {
        String packageName = info.getPackageName();
        String currentPackageName = context.getPackageName();
        boolean isThirdPartyWallpaper;
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(currentPackageName)) {
          isThirdPartyWallpaper = !packageName.equals(currentPackageName);
        } else {
          isThirdPartyWallpaper = false;
        }
        return isThirdPartyWallpaper;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  public static boolean isOwnWallpaper(Context context) {
    try {
      WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
      WallpaperInfo info = wallpaperManager.getWallpaperInfo();
      if (info != null) {
        String packageName = info.getPackageName();
        String currentPackageName = context.getPackageName();
        boolean isOwnWallpaper;
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(currentPackageName)) {
          isOwnWallpaper = packageName.equals(currentPackageName);
        } else {
          isOwnWallpaper = false;
        }
        return isOwnWallpaper;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }
}
