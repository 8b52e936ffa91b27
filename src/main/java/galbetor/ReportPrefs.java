/*
 * Static helpers over the s_file_dna shared preferences store, read afresh from the application
 * context on each access. They hold a boost-clean icon flag, a relocation flag and the last report
 * day, which is also cached in a volatile field.
 */
package galbetor;

import android.content.SharedPreferences;

import com.android.launcher3.LauncherApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 写入在 s_file_dna.xml 文件.
 */
public abstract class ReportPrefs {
    private static String relocatedKey = "need_relocated";

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    /**
     * Loaded once at class initialization, so a first-run null makes isReportedToday false until
     * markReportedToday runs.
     */
    private static volatile String lastReportDate = getPrefs().getString("key_last_report_date", null);

    private static void putBoolean6(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void markBoostCleanIconAdded() {
        putBoolean6("key_add_boost_clean_icon", true);
    }

    private static boolean getBoolean7(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    private static String formatToday() {
        return dateFormat.format(new Date());
    }

    private static SharedPreferences getPrefs() {
        return LauncherApplication.getAppContext().getSharedPreferences("s_file_dna", 0);
    }

    public static boolean isReportedToday() {
        // Compares today's yyyyMMdd string with the cached day; a null cache never matches.
        return formatToday().equals(lastReportDate);
    }

    public static boolean isBoostCleanIconAdded() {
        return getBoolean7("key_add_boost_clean_icon", false);
    }

    public static boolean isRelocated() {
        return getBoolean7(relocatedKey, false);
    }

    public static void markReportedToday() {
        // The cache is updated before the asynchronous apply, so isReportedToday sees the new day
        // immediately.
        lastReportDate = formatToday();
        getPrefs().edit().putString("key_last_report_date", lastReportDate).apply();
    }

    private static void putBooleanCommit(String key, boolean value) {
        // Uses synchronous commit, unlike putBoolean6's apply, so setRelocated returns after the
        // write finishes.
        getPrefs().edit().putBoolean(key, value).commit();
    }

    public static void setRelocated(boolean value) {
        putBooleanCommit(relocatedKey, value);
    }
}
