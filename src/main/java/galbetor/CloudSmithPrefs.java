/*
 * Persists two values per ad unit, a level and the last fill unit id, in the private preferences
 * file lib_ad_cloud_smith_v2. Each key is a prefix plus the ad unit id; for example, unit abc uses
 * cs_level_abc. Missing entries read as -1 and as an empty string. Each setter opens a fresh
 * editor and calls apply, so every write is saved asynchronously.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrafen.lib.config.GlobalConfig;

public abstract class CloudSmithPrefs {
    // cs_level_<adUnitId>
    public static int getLevel(String adUnitId) {
        return prefs().getInt("cs_level_" + adUnitId, -1);
    }

    // cs_level_<adUnitId>
    public static void setLevel(String adUnitId, int level) {
        editor().putInt("cs_level_" + adUnitId, level).apply();
    }


    // cs_last_fill_unit_id_<adUnitId>
    public static String getLastFillUnitId(String adUnitId) {
        return prefs().getString("cs_last_fill_unit_id_" + adUnitId, "");
    }

    // cs_last_fill_unit_id_<adUnitId>
    public static void setLastFillUnitId(String adUnitId, String fillUnitId) {
        editor().putString("cs_last_fill_unit_id_" + adUnitId, fillUnitId).apply();
    }

    private static SharedPreferences.Editor editor() {
        return prefs().edit();
    }

    private static SharedPreferences prefs() {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        return context.getSharedPreferences("lib_ad_cloud_smith_v2", Context.MODE_PRIVATE);
    }
}
