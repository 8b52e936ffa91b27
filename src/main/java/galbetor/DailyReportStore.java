/*
 * Stores a few launcher flags in the private SharedPreferences file s_file_dna through the
 * application context, and remembers the day of the last report as a yyyyMMdd string. That day is
 * loaded once when the class initializes and then served from a volatile field, so isReportedToday
 * never rereads the preferences.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.launcher3.LauncherApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DailyReportStore {
    private static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("yyyyMMdd", Locale.US);

    /**
     * Read during class initialization, so the application context must already be available when
     * any member is first used.
     */
    private static volatile String lastReportDate =
            prefs().getString("key_last_report_date", null);

    private static String relocatedKey = "need_relocated";

    private static SharedPreferences prefs() {
        return LauncherApplication.getAppContext()
                .getSharedPreferences("s_file_dna", Context.MODE_PRIVATE);
    }

    /**
     * Formats the current time in the default time zone as an eight-digit year-month-day string.
     */
    private static String todayString() {
        return DATE_FORMAT.format(new Date());
    }

    public static boolean isReportedToday() {
        return todayString().equals(lastReportDate);
    }


    public static boolean hasBoostCleanIcon() {
        return getPrefBoolean("key_add_boost_clean_icon", false);
    }

    public static boolean isRelocationNeeded() {
        return getPrefBoolean(relocatedKey, false);
    }

    public static void markReportedToday() {
        lastReportDate = todayString();
        prefs().edit()
                .putString("key_last_report_date", lastReportDate)
                .apply();
    }

    /**
     * Uses commit, which writes synchronously, while the other setters use apply and write in the
     * background.
     */
    public static void setRelocationNeeded(boolean value) {
        putPrefBooleanCommit(relocatedKey, value);
    }

    public static void markBoostCleanIconAdded() {
        putPrefBoolean("key_add_boost_clean_icon", true);
    }

    private static boolean getPrefBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    private static void putPrefBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    private static void putPrefBooleanCommit(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }
}
