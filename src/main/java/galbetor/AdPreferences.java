/*
 * Reads and writes ad SDK settings in the private SharedPreferences file "AmberAd_Preference":
 * capped click and impression timestamp histories, cached ad config JSON, first-open time and
 * several flags. Every setter uses apply, so writes go to disk asynchronously but later reads in
 * the same process see them at once. Methods without a Context parameter use GlobalConfig's global
 * context.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrafen.lib.config.GlobalConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;

import java.util.LinkedList;

//AdPreferences
public abstract class AdPreferences {

    public static Context getGlobalContext2() {
        return GlobalConfig.getInstance().getGlobalContext();
    }

    /**
     * Appends the current time and keeps only the newest 50: with 50 stored, the 51st add polls
     * out the oldest, leaving 50. The returned list is the same one that was persisted.
     */
    public static LinkedList addAdClickTimestamp(Context context) {
        LinkedList adClickTimestamps = getAdClickTimestamps(context);
        adClickTimestamps.offer(System.currentTimeMillis());
        if (adClickTimestamps.size() > 50) {
            adClickTimestamps.poll();
        }
        // Longs are written as JSON strings so the reader can parse them with Long.parseLong;
        // untyped Gson parsing would otherwise turn numbers into Double.
        String json2 = new GsonBuilder().setLongSerializationPolicy(LongSerializationPolicy.STRING)
                .create().toJson(adClickTimestamps);
        getEditor(context).putString("preference_ad_click_timestamp_list", json2).apply();
        return adClickTimestamps;
    }

    /**
     * Same 50-entry cap and string encoding as the click history, stored under its own key.
     */
    public static LinkedList addAdImpressionTimestamp(Context context) {
        LinkedList adImpressionTimestamps = getAdImpressionTimestamps(context);
        adImpressionTimestamps.offer(System.currentTimeMillis());
        if (adImpressionTimestamps.size() > 50) {
            adImpressionTimestamps.poll();
        }
        String json2 = new GsonBuilder().setLongSerializationPolicy(LongSerializationPolicy.STRING)
                .create().toJson(adImpressionTimestamps);
        getEditor(context).putString("preference_ad_impression_timestamp_list", json2).apply();
        return adImpressionTimestamps;
    }

    public static void setFirebaseId(Context context, String value) {
        getEditor(context).putString("lib_firebase_id", value).apply();
    }

    /**
     * Returns an empty list when nothing is stored or the stored array is empty.
     */
    public static LinkedList getAdClickTimestamps(Context context) {
        String old = getPreferences(context).getString("preference_ad_click_timestamp_list", "[]");
        try {
            // Raw LinkedList type: elements come back as whatever Gson parsed, so a non-string
            // element fails the String cast in the loop and lands in the catch.
            LinkedList<String> list = new Gson().fromJson(old, LinkedList.class);
            if (list != null && list.size() > 0) {
                LinkedList<Long> list2 = new LinkedList<>();
                for (String s : list) {
                    list2.add(Long.parseLong(s));
                }
                return list2;
            }
        } catch (Exception e) {
            // Any malformed content, including a non-numeric string, resets the key to an empty
            // array so the next read succeeds.
            e.printStackTrace();
            getEditor(context).putString("preference_ad_click_timestamp_list", "[]").apply();
        }
        return new LinkedList();
    }

    /**
     * Mirror of getAdClickTimestamps for the impression key, with the same reset on bad data.
     */
    public static LinkedList getAdImpressionTimestamps(Context context) {
        String old = getPreferences(context).getString("preference_ad_impression_timestamp_list", "[]");
        try {
            LinkedList<String> list = new Gson().fromJson(old, LinkedList.class);
            if (list != null && list.size() > 0) {
                LinkedList<Long> list2 = new LinkedList<>();
                for (String s : list) {
                    list2.add(Long.parseLong(s));
                }
                return list2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            getEditor(context).putString("preference_ad_impression_timestamp_list", "[]").apply();
        }
        return new LinkedList();
    }

    public static String getAdDataJson(Context context) {
        return getPreferences(context).getString("ad_data_json", "");
    }

    public static String getLimitStrategyJson(Context context) {
        return getPreferences(context).getString("preference_ad_limit_strategy_data_json", "");
    }

    public static int getAdLogSampleFlag(Context context) {
        // -1 is returned when no flag was ever stored.
        return getPreferences(context).getInt("ad_log_sample_user_flag", -1);
    }

    public static String getFirebaseId(Context context) {
        return getPreferences(context).getString("lib_firebase_id", "");
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences("AmberAd_Preference", Context.MODE_PRIVATE)
                .edit();
    }

    public static long getFirstOpenTime() {
        // Returns 0 until recordFirstOpenTime has stored a time.
        return getPreferences(GlobalConfig.getInstance().getGlobalContext()).getLong("lib_ad_first_open_time", 0);
    }

    public static long getAdDataUpdateTime(Context context) {
        // Falls back to LongConstants.ZERO when no update time was stored.
        return getPreferences(context).getLong("update_ad_data_time", LongConstants.ZERO);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("AmberAd_Preference", Context.MODE_PRIVATE);
    }

    public static boolean isStatisticalNeedSend(Context context) {
        // Defaults to true, so sending counts as needed until clearStatisticalNeedSend stores
        // false.
        return getPreferences(context).getBoolean("ad_config_statistical_need_send", true);
    }

    public static boolean isFotStatistical() {
        return getPreferences(GlobalConfig.getInstance().getGlobalContext()).getBoolean("lib_ad_fot_statistical", false);
    }

    public static void setAdDataConfig(Context context, String json) {
        getEditor(context).putString("ad_data_config", json).apply();
    }

    /**
     * 判断是否启用Ad Tracking
     */
    public static boolean isAdTrackingEnabled() {
        // Defaults to true when never set.
        return getPreferences(getGlobalContext2()).getBoolean("limit_ad_tracking_enabled", true);
    }

    public static void setAdDataJson(Context context, String json) {
        getEditor(context).putString("ad_data_json", json).apply();
    }

    public static void setAdDataUpdateTime(Context context, long time) {
        getEditor(context).putLong("update_ad_data_time", time).apply();
    }

    public static void setAdLogSampleFlag(Context context, int flag) {
        getEditor(context).putInt("ad_log_sample_user_flag", flag).apply();
    }

    public static void setLimitStrategyJson(Context context, String json) {
        // Null is stored as an empty string, matching the getter's default.
        String text = json == null ? "" : json;
        getEditor(context).putString("preference_ad_limit_strategy_data_json", text).apply();
    }

    public static void markFotStatistical() {
        // One-way flag: nothing here sets it back to false.
        getEditor(GlobalConfig.getInstance().getGlobalContext()).putBoolean("lib_ad_fot_statistical", true).apply();
    }

    /**
     * 设置是否启用Ad Tracking
     */
    public static void setAdTrackingEnabled(boolean enabled) {
        getEditor(getGlobalContext2()).putBoolean("limit_ad_tracking_enabled", enabled).apply();
    }

    public static void clearStatisticalNeedSend(Context context) {
        getEditor(context).putBoolean("ad_config_statistical_need_send", false).apply();
    }

    public static void recordFirstOpenTime() {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        // Writes only when no time is stored, so the first call wins and later calls keep the
        // original value.
        if (getFirstOpenTime() == 0) {
            getEditor(context).putLong("lib_ad_first_open_time", System.currentTimeMillis()).apply();
        }
    }


}
