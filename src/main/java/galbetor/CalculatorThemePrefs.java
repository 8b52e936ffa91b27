package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.util.DisplayMetrics;

public final class CalculatorThemePrefs extends BaseSharedPrefs {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final void markFirstStartAdShown() {
        putBoolean2("need_load_first_start_ad", false);
    }

    public final void setLauncherCount(int i10) {
        putInt2("open_inner_launcher_count", i10);
    }

    public final boolean needsFirstStartAd() {
        return getBoolean3("need_load_first_start_ad", true);
    }

    /**
     * Bit 1 of i10 replaces str with "BASE" as the default.
     */
    public static String getThemeWithDefault(CalculatorThemePrefs cp, String str, int i10, Object obj) {
        return cp.getTheme((i10 & 1) != 0 ? "BASE" : str);
    }

    @Override
    public String getPrefsName() {
        return "sp_cal.sp";
    }

    public final int getLauncherCount() {
        return getInt2("open_inner_launcher_count", 0);
    }

    public final void setAppVersionCode(int i10) {
        putInt2("app_version_code", i10);
    }

    public final String getTheme(String str) {
        return getString3("velrevel_calculator_theme", str);
    }

    public final String resolveTheme(Context context) {
        // An empty default lets the unset state be told apart from a stored theme.
        String str = getTheme("");
        if (str.length() == 0) {
            // No stored theme yet: choose one from the screen aspect ratio and persist it
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            // Height over width, against 16:9 (1.7778); a 1080x1800 screen gives 1.667 and picks
            // G, and a 1080x2400 screen gives 2.22 and picks E.
            float aspectRatio = (float) height / width;
            str = aspectRatio <= 1.7777778f ? "G" : "E";
            // Once stored, later calls return this value even if the screen changes.
            setTheme(str);
        }
        return str;
    }

    /**
     * Each write also reports the value to Analytics.
     */
    public final void setTheme(String str) {
        putString2("velrevel_calculator_theme", str);
        Analytics.INSTANCE.setCalculatorTheme(str);
    }
}
