/*
 * Persists, per ad position, an integer level and the last unit id that filled, in the private
 * "lib_ad_cloud_smith_v2" preferences reached through the global context. Each key is a fixed
 * prefix followed by the position string.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.renrafen.lib.config.GlobalConfig;

public class CloudSmithCache {

    private static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    private static SharedPreferences getPrefs() {
        return GlobalConfig.getInstance().getGlobalContext().getSharedPreferences("lib_ad_cloud_smith_v2", Context.MODE_PRIVATE);
    }

    public static void setLevel(@NonNull String adPos, int level) {
        // apply() writes to disk asynchronously, but a getLevel right after already sees the new
        // value in memory.
        getEditor().putInt("cs_level_" + adPos, level).apply();
    }

    public static int getLevel(@NonNull String adPos) {
        // -1 means that no level was ever stored for this position.
        return getPrefs().getInt("cs_level_" + adPos, -1);
    }

    public static void setLastFillUnitId(@NonNull String adPos, @NonNull String unitId) {
        getEditor().putString("cs_last_fill_unit_id_" + adPos, unitId).apply();
    }

    public static String getLastFillUnitId(@NonNull String adPos) {
        // An empty string means that no unit id was saved for this position.
        return getPrefs().getString("cs_last_fill_unit_id_" + adPos, "");
    }
}
