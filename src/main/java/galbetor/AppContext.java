package galbetor;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.calculator.velrevel.VelreVelApplication;

/**
 * The application and its context for code that has no context of its own, and package look-ups
 * through it.
 */
public final class AppContext {
    public static final AppContext instance = new AppContext();

    public static AppContext getInstance() {
        return instance;
    }

    public static Application getApp() {
        return instance.getApplication();
    }

    public Context getContext() {
        return VelreVelApplication.getAppContext();
    }

    public Application getApplication() {
        return (Application) getContext().getApplicationContext();
    }

    /**
     * The installed package, or null when it is not installed.
     */
    public PackageInfo getPackageInfo(String packageName) {
        try {
            return getContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
