package galbetor;

import com.ixrazo.launcher.settings.ui.component.BaseWallpaperFragment;

/**
 * Settings entry.
 */
public class SettingsEntry {

    /**
     * Ui class.
     */
    public final Class<? extends BaseWallpaperFragment> uiClass;

    /**
     * Pref class.
     */
    public final Class<? extends BasePreferenceFragment> prefClass;

    /**
     * Settings entry.
     *
     * @param uiClass   Ui class.
     * @param prefClass Pref class.
     */
    public SettingsEntry(Class<? extends BaseWallpaperFragment> uiClass,
                         Class<? extends BasePreferenceFragment> prefClass) {
        // Pairs a UI fragment class with a preference fragment class. Both are stored as given,
        // without null checks.
        this.uiClass = uiClass;
        this.prefClass = prefClass;
    }
}
