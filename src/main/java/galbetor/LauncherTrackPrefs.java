/*
 * Preferences store named launcher_track with a first-open-home flag that reads true until
 * markFirstOpenHomeShown writes false.
 */
package galbetor;

/**
 * 埋点需要用到的sp
 */
public class LauncherTrackPrefs extends BasePrefs2 {
    @Override
    public String applyWindowLayout() {
        return "launcher_track";
    }

    public void markFirstOpenHomeShown() {
        putBoolean4("first_open_home", false);
    }

    public boolean isFirstOpenHome() {
        return getBoolean4("first_open_home", true);
    }
}
