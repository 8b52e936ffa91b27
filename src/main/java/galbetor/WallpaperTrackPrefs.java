/*
 * Tracks a first-open flag in the wallpaper_track preferences. isFirstOpen reads true until
 * markFirstOpenHandled stores false.
 */
package galbetor;

public final class WallpaperTrackPrefs extends BaseSharedPrefs {
    @Override
    public String getPrefsName() {
        return "wallpaper_track";
    }

    public final void markFirstOpenHandled() {
        putBoolean2("is_first_open", false);
    }

    public final boolean isFirstOpen() {
        return getBoolean3("is_first_open", true);
    }
}
