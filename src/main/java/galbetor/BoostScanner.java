package galbetor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the apps a boost can close: installed apps the user can open that are not system apps and
 * have not been stopped (a stopped app has no process to close), other than this one. Each starts
 * checked.
 */
public class BoostScanner {
    public static List<AppInfo> scanRunningApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if ((info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_STOPPED)) != 0
                    || info.packageName.equals(context.getPackageName())
                    || pm.getLaunchIntentForPackage(info.packageName) == null) {
                continue;
            }
            AppInfo app = new AppInfo(info.packageName, String.valueOf(pm.getApplicationLabel(info)), pm.getApplicationIcon(info));
            app.setChecked(true);
            apps.add(app);
        }
        return apps;
    }
}
