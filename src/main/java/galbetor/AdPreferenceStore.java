package galbetor;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.renrafen.lib.config.GlobalConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;

import java.util.LinkedList;

/**
 * SharedPreferences storage of the ad SDK.
 */

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AdPreferenceStore {

    /**
     * List of ad click timestamps. (JSON List<String>)
     */
    private static final String PREFERENCE_AD_CLICK_TIMESTAMP = "preference_ad_click_timestamp_list";
    /**
     * List of ad impression timestamps. (JSON List<String>)
     */
    private static final String PREFERENCE_AD_IMPRESSION_TIMESTAMP = "preference_ad_impression_timestamp_list";


    /**
     * Save the data of ad config.
     *
     * @param context context.
     * @param json    ad config data.
     */
    public static void saveAdDataConfig(Context context, String json) {
        // Writes "ad_data_config", which is a different key from the "ad_data_json" read by
        // getAdDataJson. apply() saves to disk asynchronously, but reads see the new value at
        // once.
        getEditor(context).putString("ad_data_config", json).apply();
    }

    /**
     * Get the stored ad data JSON.
     *
     * @param context context.
     * @return The stored JSON, or an empty string.
     */
    public static String getAdDataJson(Context context) {
        // Returns "" when nothing was saved. Saving null removes the key, so the result is never
        // null.
        return getPrefs(context).getString("ad_data_json", "");
    }

    public static void saveAdDataJson(Context context, String json) {
        getEditor(context).putString("ad_data_json", json).apply();
    }

    /**
     * Whether the ad config statistics still need to be sent.
     *
     * @param context context.
     * @return true by default.
     */
    public static boolean isStatisticalNeedSend(Context context) {
        // Stays true until markStatisticalSent stores false.
        return getPrefs(context).getBoolean("ad_config_statistical_need_send", true);
    }

    /**
     * Mark the ad config statistics as sent.
     *
     * @param context context.
     */
    public static void markStatisticalSent(Context context) {
        getEditor(context).putBoolean("ad_config_statistical_need_send", false).apply();
    }

    /**
     * Store the ad config data update time.
     *
     * @param context    context.
     */
    public static void saveAdDataUpdateTime(Context context, long updateTime) {
        getEditor(context).putLong("update_ad_data_time", updateTime).apply();
    }

    /**
     * Get the ad config data update time.
     *
     * @param context    context.
     * @return timestamp. The default value is 0.
     */
    public static long getAdDataUpdateTime(Context context) {
        return getPrefs(context).getLong("update_ad_data_time", 0L);
    }



    /**
     * Add the current time to the stored ad click timestamps.
     *
     * @param context context.
     * @return The updated list of click timestamps.
     */
    @NonNull
    public static LinkedList<Long> addClickTimestamp(Context context) {
        // Appends the current time and drops the oldest entry once there are more than 50. For
        // example, 50 stored entries plus one new entry leaves 50, with the first one gone.
        LinkedList<Long> list = getClickTimestamps(context);
        Long currentMillis = System.currentTimeMillis();
        list.offer(currentMillis);
        if (list.size() > 50) {
            list.poll();
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Longs are written as JSON strings, e.g. ["12345"], because the getters read each element
        // as a String. Plain numbers would fail there and reset the list.
        gsonBuilder.setLongSerializationPolicy(LongSerializationPolicy.STRING);
        Gson gson = gsonBuilder.create();
        String json = gson.toJson(list);
        getEditor(context).putString(PREFERENCE_AD_CLICK_TIMESTAMP, json).apply();
        return list;
    }

    /**
     * Uses the same 50-entry cap and string format as addClickTimestamp, under the impression key.
     */
    public static LinkedList<Long> addImpressionTimestamp(Context context) {
        LinkedList<Long> list = getImpressionTimestamps(context);
        Long currentMillis = System.currentTimeMillis();
        list.offer(currentMillis);
        if (list.size() > 50) {
            list.poll();
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLongSerializationPolicy(LongSerializationPolicy.STRING);
        Gson gson = gsonBuilder.create();
        String json = gson.toJson(list);
        getEditor(context).putString(PREFERENCE_AD_IMPRESSION_TIMESTAMP, json).apply();
        return list;
    }

    /**
     * Get the list of ad click timestamps.
     *
     * @param context context.
     * @return The list of click timestamps.
     */
    public static LinkedList<Long> getClickTimestamps(Context context) {
        // A missing key reads as "[]", which gives an empty list.
        String json = getPrefs(context).getString(PREFERENCE_AD_CLICK_TIMESTAMP, "[]");

        LinkedList<Long> list;
        try {
            Gson gson = new Gson();
            // With the raw LinkedList.class, Gson yields a String for each quoted element. An
            // unquoted number or non-numeric text throws inside the try and triggers the reset
            // below.
            LinkedList<String> temp = gson.fromJson(json, LinkedList.class);
            // A stored JSON null or an empty array gives an empty list.
            if (temp != null && temp.size() > 0) {
                list = new LinkedList<>();
                for (String l : temp) {
                    list.add(Long.parseLong(l));
                }
            } else {
                list = new LinkedList<>();
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            // Reset the stored list when it can't be parsed
            getEditor((context)).putString(PREFERENCE_AD_CLICK_TIMESTAMP, "[]").apply();
            list = new LinkedList<>();
        }
        return list;
    }

    public static LinkedList<Long> getImpressionTimestamps(Context context) {
        String json = getPrefs(context).getString(PREFERENCE_AD_IMPRESSION_TIMESTAMP, "[]");

        LinkedList<Long> list;
        try {
            Gson gson = new Gson();
            // Follows the same parsing and reset rules as getClickTimestamps.
            LinkedList<String> temp = gson.fromJson(json, LinkedList.class);
            if (temp != null && temp.size() > 0) {
                list = new LinkedList<>();
                for (String l : temp) {
                    list.add(Long.parseLong(l));
                }
            } else {
                list = new LinkedList<>();
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            // Reset the stored list when it can't be parsed
            getEditor((context)).putString(PREFERENCE_AD_IMPRESSION_TIMESTAMP, "[]").apply();
            list = new LinkedList<>();
        }
        return list;
    }

    /**
     * Get the shared preferences of the ad SDK.
     *
     * @param context context.
     * @return shared preferences.
     */
    private static SharedPreferences getPrefs(Context context) {
        // Every key in this class lives in the private "AmberAd_Preference" file.
        return context.getSharedPreferences("AmberAd_Preference", Context.MODE_PRIVATE);
    }

    /**
     * Get the editor of the ad shared preferences.
     *
     * @param context context.
     * @return the editor of the ad shared preferences.
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        // Returns a new editor on each call, so each setter applies only its own change.
        return getPrefs(context).edit();
    }

    /**
     * Record the first open time, if not recorded yet.
     */
    public static void recordFirstOpenTime() {
        // Needs the global context to be set. Only the first time is kept: 0 means not yet
        // recorded, and later calls change nothing.
        Context context = GlobalConfig.getInstance().getGlobalContext();
        long firstOpenTime = getFirstOpenTime();
        if (firstOpenTime == 0) {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putLong("lib_ad_first_open_time", System.currentTimeMillis()).apply();
        }
    }

    /**
     * Get the recorded first open time.
     *
     * @return The first open time. Return 0 if it is empty.
     */
    public static long getFirstOpenTime() {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        long firstOpenTime = getPrefs(context).getLong("lib_ad_first_open_time", 0);
        return firstOpenTime;
    }

    /**
     * Returns the same global context that the other no-argument methods use.
     */
    public static Context getAppContext() {
        return GlobalConfig.getInstance().getGlobalContext();
    }

    /**
     * Store whether ad tracking is limited.
     *
     * @param limited whether ad tracking is limited.
     */
    public static void setAdTrackingLimited(boolean limited) {
        getEditor(getAppContext()).putBoolean("limit_ad_tracking_enabled", limited).apply();
    }

    /**
     * Whether ad tracking is limited.
     *
     * @return true by default.
     */
    public static boolean isAdTrackingLimited() {
        // Returns true when nothing was stored, so tracking counts as limited until
        // setAdTrackingLimited runs.
        return getPrefs(getAppContext()).getBoolean("limit_ad_tracking_enabled", true);
    }

    /**
     * Store the Firebase ID.
     *
     * @param context context.
     * @param id      Firebase ID.
     */
    public static void saveFirebaseId(Context context, String id) {
        getEditor(context).putString("lib_firebase_id", id).apply();
    }

    /**
     * Get the Firebase ID.
     *
     * @param context context.
     * @return The stored ID, or an empty string.
     */
    public static String getFirebaseId(Context context) {
        String id = getPrefs(context).getString("lib_firebase_id", "");
        return id;
    }

    /**
     * Store the ad log sample user flag.
     *
     * @param context context.
     * @param flag    sample flag.
     */
    public static void saveAdLogSampleFlag(Context context, int flag) {
        getEditor(context).putInt("ad_log_sample_user_flag", flag).apply();
    }

    /**
     * Get the ad log sample user flag.
     *
     * @param context context.
     * @return The stored flag, or -1.
     */
    public static int getAdLogSampleFlag(Context context) {
        int flag = getPrefs(context).getInt("ad_log_sample_user_flag", -1);
        return flag;
    }

    /**
     * Store the JSON data of the ad limit strategy.
     *
     * @param context context
     * @param data data; null is stored as an empty string
     */
    public static void saveLimitStrategyJson(Context context, String data) {
        data = null == data ? "" : data;
        getEditor(context).putString("preference_ad_limit_strategy_data_json", data).apply();
    }

    /**
     * Get the JSON data of the ad limit strategy.
     *
     * @param context context.
     * @return The stored data. If it is empty, return the empty string. Not null.
     */
    public static String getLimitStrategyJson(Context context) {
        return getPrefs(context).getString("preference_ad_limit_strategy_data_json", "");
    }

    /**
     * Set the fot statistical flag.
     */
    public static void markFotStatistical() {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        // Only ever set to true here; no method in this class clears it.
        getEditor(context).putBoolean("lib_ad_fot_statistical", true).apply();
    }

    /**
     * Gets the fot statistical flag.
     *
     * @return false by default.
     */
    public static boolean isFotStatisticalEnabled() {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        return getPrefs(context).getBoolean("lib_ad_fot_statistical", false);
    }

}
