package galbetor;

import android.content.Context;

/**
 * The process's one instance of the launcher settings (LauncherPreferences), made from the
 * application context on first use.
 */
public final class PrefsRegistry {
    private static volatile PrefsRegistry sInstance;

    private final LauncherPreferences dataHelper;

    private PrefsRegistry(Context context) {
        dataHelper = new LauncherPreferences(context);
    }

    public static PrefsRegistry getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PrefsRegistry.class) {
                if (sInstance == null) {
                    sInstance = new PrefsRegistry(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public LauncherPreferences getDataHelper() {
        return dataHelper;
    }
}
