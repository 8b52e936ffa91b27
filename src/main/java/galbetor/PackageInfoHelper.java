package galbetor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own package info, read again whenever the application context is updated.
 */
public final class PackageInfoHelper {
    private static final PackageInfoHelper INSTANCE = new PackageInfoHelper();

    private PackageInfo mPackageInfo;

    private PackageInfoHelper() {
    }

    public static PackageInfoHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        try {
            mPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            mPackageInfo = null;
        }
    }

    public String getVersionName() {
        return mPackageInfo == null ? "" : mPackageInfo.versionName;
    }
}
