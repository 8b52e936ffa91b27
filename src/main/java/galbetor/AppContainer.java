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

    private AppContainer(Context context) {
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
