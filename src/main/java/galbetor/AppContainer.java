package galbetor;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrazo.launcher.preference.ProcessPreference;

import java.util.Set;

/**
 * Holds the app-wide stores of the launcher side, made once from the application context.
 */
public final class AppContainer {
    private static volatile AppContainer instance;
    private final ProcessPreference processPreference;
    private final HiddenAppsRepository appRepository;
    private final Settings settings;
    private final Context context;

    private AppContainer(Context context) {
        this.context = context;
        processPreference = new ProcessPreference(context);
        appRepository = new HiddenAppsRepository(processPreference);
        settings = new Settings(context);
    }

    public static AppContainer getInstance(Context context) {
        if (instance == null) {
            synchronized (AppContainer.class) {
                if (instance == null) {
                    instance = new AppContainer(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static AppContainer get(Context context) {
        return getInstance(context);
    }

    public static AppContainer from(Context context) {
        return getInstance(context);
    }

    public static AppContainer getComponent(Context context) {
        return getInstance(context);
    }

    public ProcessPreference getProcessPreference() {
        return processPreference;
    }

    public ProcessPreference getPreferences() {
        return processPreference;
    }

    public HiddenAppsRepository getAppRepository() {
        return appRepository;
    }

    public HiddenAppsRepository getRepository() {
        return appRepository;
    }

    public Settings getSettings() {
        return settings;
    }

    /** The launcher's settings store (the one the launcher settings screens write). */
    public LauncherPreferences getLauncherPreferences() {
        return AppPreferenceStore.getInstance(context).getManager();
    }

    /** Switches of the launcher side that the vault launcher reads. */
    public static final class Settings {
        private final SharedPreferences prefs;

        Settings(Context context) {
            prefs = context.getSharedPreferences("launcher_settings", Context.MODE_PRIVATE);
        }

        /**
         * True while offers are held back for review; the vault launcher then takes no ad path on
         * entry. Nothing in the app sets it yet, so it stays false and the ad checks stay in force.
         */
        public boolean isOfferCensorship() {
            return prefs.getBoolean("offer_censorship", false);
        }

        /**
         * Read by LauncherActions' action list: when on, a full-screen workspace still offers the
         * app drawer action. Nothing sets it yet, so it stays false.
         */
        public boolean isHomeScreenOnly() {
            return prefs.getBoolean("home_screen_only", false);
        }

        /**
         * Set when the user leaves the launcher settings to choose the phone's default home app;
         * nothing reads it yet.
         */
        public void setRestoreDefaultHome(boolean restore) {
            prefs.edit().putBoolean("restore_default_home", restore).apply();
        }
    }

    /** The apps hidden from the phone's launcher, as component names ("package/class"). */
    public static final class HiddenAppsRepository {
        private final ProcessPreference preference;

        HiddenAppsRepository(ProcessPreference preference) {
            this.preference = preference;
        }

        public Set<String> getHiddenApps() {
            return preference.getHiddenPackages();
        }
    }
}
