package galbetor;

import android.util.Log;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.launcher.initialize.action.LauncherActionRegistry;
import com.calculator.velrevel.launcher.initialize.shortcut.ShortcutRegistry;
import com.calculator.velrevel.launcher.initialize.widget.WidgetRegistry;

/**
 * The inner launcher's components: its settings, registries, item manager and home item builder.
 * One instance (a LauncherInitializer) is made on first use from the application context.
 */
public abstract class AppComponents {
    /** The shared instance; set by getInstance (Kotlin callers read it as AppComponents.instance). */
    public static volatile AppComponents instance;

    public static AppComponents getInstance() {
        if (instance == null) {
            synchronized (AppComponents.class) {
                if (instance == null) {
                    instance = new LauncherInitializer(VelreVelApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    /** Records a non-fatal error with optional detail values in the log. */
    public static void reportException(Throwable e, String... details) {
        Log.e("AppComponents", "non-fatal " + java.util.Arrays.toString(details), e);
    }

    public abstract WidgetRegistry getWidgetSetup();

    public abstract LauncherActionRegistry getActionSetup();

    public abstract LauncherPreferences2 getPrefs();

    public abstract LauncherItemManager getThemeProvider();

    public abstract HomeItemsBuilder getAdsProvider();

    public abstract ShortcutRegistry getShortcutInitializer();
}
