/*
 * Stateless static helpers: a null-and-permission check for an Activity, byte counts formatted
 * with B, KB, MB or G suffixes, the hidden-app name set read from preferences, and used/total text
 * for external storage.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.renrafen.lib.sp.SharedPreferenceProvider;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Set;

public abstract class AdUtils2 {

  /**
   * 判断Activity非空且已获得所需权限。
   *
   * @param activity Activity
   * @return boolean
   */
  public static boolean isActivityAvailable(Activity activity) {
    // A null activity short-circuits to false before any permission lookup; otherwise every
    // storage permission from FileUtils must be held.
    return activity != null && PermissionUtils.hasAllPermissions(activity, 0,
        com.renrafen.velrevel.base.model.utils.FileUtils.INSTANCE.getStoragePermissions());
  }

  /**
   * 文件大小：B，KB，MB，G
   *
   * @param mSize 大小
   * @return 格式化之后的大小
   */
  public static String formatFileSize(long mSize) {
    // The pattern always prints two decimals and may drop a zero integer part: 512 gives 512.00B,
    // 1536 gives 1.50KB, and 0 gives .00B.
    DecimalFormat df = new DecimalFormat("#.00");
    String fileSizeString;
    if (mSize < 1024) {
      fileSizeString = df.format((double) mSize) + "B";
    } else if (mSize < 1048576) {
      fileSizeString = df.format((double) mSize / 1024) + "KB";
    } else if (mSize < 1073741824) {
      fileSizeString = df.format((double) mSize / 1048576) + "MB";
    } else {
      fileSizeString = df.format((double) mSize / 1073741824) + "G";
    }
    return fileSizeString;
  }

  public static Set<String> getHiddenApps(Context context) {
    // The preference file is named after the package plus ".process"; a missing key yields an
    // empty set rather than null.
    SharedPreferences preferences = SharedPreferenceProvider.getSharedPreference(context, context.getPackageName() + ".process");
    return preferences.getStringSet("hidden_apps", Collections.<String>emptySet());
  }


  /**
   * 获取外部存储的使用信息
   *
   * @param context 上下文
   * @return 结果为Used/Total
   */
  public static String getStorageInfo(Context context) {
    try {
      File file = Environment.getExternalStorageDirectory();
      String path = file.getAbsolutePath();
      StatFs stat = new StatFs(path);
      long blockSize = stat.getBlockSizeLong();
      long totalBlocks = stat.getBlockCountLong();
      long availableBlocks = stat.getAvailableBlocksLong();
      long available = blockSize * availableBlocks;
      long total = blockSize * totalBlocks;
      // Sizes are block counts times block size, and used is total minus the blocks available to
      // apps; any exception while reading the stats is printed and "-/-" is returned instead.
      long use = total - available;
      return Formatter.formatFileSize(context, use) + "/" + Formatter.formatFileSize(context, total);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "-/-";
  }
}
