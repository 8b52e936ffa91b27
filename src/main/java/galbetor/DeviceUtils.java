/*
 * Static device helpers: gesture-navigation detection, navigation bar height, a storage permission
 * check, readable byte sizes, the hidden-app set from preferences, and external storage usage.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.renrafen.lib.sp.SharedPreferenceProvider;
import com.renrafen.velrevel.base.model.utils.FileUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Set;

public class DeviceUtils {

    /**
     * True when the phone navigates by gestures, with no button bar: Settings.Secure
     * "navigation_mode" 2. A missing setting counts as the three-button bar.
     */
    public static boolean isFullScreen(Context context) {
        return android.provider.Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0) == 2;
    }

    public static int getNavigationBarHeight(Context context) {
        return NavBarUtils.getNavigationBarHeight(context);
    }

    public static boolean isPermissionGranted(Activity activity){
        // A null activity counts as not granted.
        if(activity != null){
            return PermissionUtils.hasAllPermissions(activity, 0, FileUtils.INSTANCE.getStoragePermissions());
        }
        return false;
    }

    public static String formatSize(long size){
        // Units step by 1024 and always show two decimals; with # as the integer part, a zero size
        // prints as .00B.
        NumberFormat format = new DecimalFormat("#.00");
        if(size < 1024L){
           return format.format(size) + "B";
        }else if(size < 1024L * 1024){
            // For example, 1536 bytes gives 1536 / 1024 = 1.5, printed as 1.50KB.
            return format.format((size / 1024D)) + "KB";
        }else if(size < 1024L * 1024 * 1024){
            return format.format(size / (1024L * 1024D)) + "MB";
        }else{
            // Everything from 1024 MB up stays in G, so no larger unit appears.
            return format.format(size / (1024L * 1024D * 1024D)) + "G";
        }
    }
    public static Set<String> getHiddenApps(Context context) {
        // Read from the preference file named after the package plus .process, under key
        // hidden_apps, with an empty set when absent; SharedPreferences asks callers not to modify
        // the returned set.
        SharedPreferences sp= SharedPreferenceProvider.getSharedPreference(context,context.getPackageName()+".process");
        Set<String> appSet = sp.getStringSet("hidden_apps", Collections.<String>emptySet());
        return appSet;
    }
    // Returns "used/total" for external storage, or "-/-" when it can't be read.
    public static String getStorageUsage(Context context){
        try {
            String storageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
            StatFs fs = new StatFs(storageDirectory);
            long blockSize = fs.getBlockSizeLong();
            long blockCount = fs.getBlockCountLong();
            long availableBlocks = fs.getAvailableBlocksLong();
            // Used space is (total minus available blocks) times block size; for example, 1000
            // blocks with 400 available at 4096 bytes gives 600 × 4096 bytes used.
            return Formatter.formatFileSize(context, (blockCount - availableBlocks) * blockSize) + "/" + Formatter.formatFileSize(context, blockCount * blockSize);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return "-/-";
    }
}
