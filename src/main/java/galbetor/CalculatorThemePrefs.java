/*
 * Stores calculator settings in the "sp_cal.sp" preferences: the chosen theme, a launcher-open
 * count, an app version code and a first-start ad flag. resolveTheme reads the stored theme and,
 * when none exists, picks one and saves it through setTheme, which also reports the theme to
 * Analytics.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.util.DisplayMetrics;

public final class CalculatorThemePrefs extends BaseSharedPrefs {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final void markFirstStartAdShown() {
        putBoolean2("need_load_first_start_ad", false);
    }

    public final void setLauncherCount(int count) {
        putInt2("open_inner_launcher_count", count);
    }

    /**
     * Defaults to true, so the ad stays needed until markFirstStartAdShown stores false.
     */
    public final boolean needsFirstStartAd() {
        return getBoolean3("need_load_first_start_ad", true);
    }

    /**
     * Bit 1 of mask replaces defaultTheme with "BASE" as the default.
     */
    public static String getThemeWithDefault(CalculatorThemePrefs cp, String defaultTheme, int mask, Object marker) {
        // With mask 0, defaultTheme is passed through unchanged; marker is never read.
        return cp.getTheme((mask & 1) != 0 ? "BASE" : defaultTheme);
    }

    @Override
    public String getPrefsName() {
        return "sp_cal.sp";
    }

    public final int getLauncherCount() {
        return getInt2("open_inner_launcher_count", 0);
    }

    public final void setAppVersionCode(int versionCode) {
        putInt2("app_version_code", versionCode);
    }

    public final String getTheme(String defaultTheme) {
        return getString3("velrevel_calculator_theme", defaultTheme);
    }

    public final String resolveTheme(Context context) {
        String theme = getTheme("");
        if (theme.length() == 0) {
            // No stored theme yet: choose one from the screen aspect ratio and persist it
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            float aspectRatio = (float) height / width;
            // For example, 1080x1920 gives 1.7777778 and picks "G", while 1080x2340 gives about
            // 2.17 and picks "E".
            theme = aspectRatio <= 1.7777778f ? "G" : "E";
            setTheme(theme);
        }
        return theme;
    }

    public final void setTheme(String theme) {
        putString2("velrevel_calculator_theme", theme);
        Analytics.INSTANCE.setCalculatorTheme(theme);
    }
}
