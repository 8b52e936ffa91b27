/*
 * Persists privacy-consent, "do not sell" and first-open state for the statistics library in one
 * private SharedPreferences file. Every getter and setter opens that file by name on each call, so
 * no state is held in this class itself. Setters use apply(), so the new value is visible to later
 * reads in the same process at once, while the disk write happens in the background. The
 * first-open methods take their Context from GlobalConfig rather than from the caller.
 */
package com.renrafen.lib.statistical;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrafen.lib.config.GlobalConfig;

public class StatisticalLibPreference {
    /**
     * All keys below live in this single preferences file, so they share its lifetime and are
     * cleared together.
     */
    private static final String SP_NAME = "_statistical_lib_preference";
    private static final String PRIVACY_CURRENT_VERSION = "_user_privacy_current_version";
    private static final String PRIVACY_AGREE_VERSION = "_user_privacy_agree_version";
    private static final String PRIVACY_CHECK_TIME = "_user_privacy_check_time";
    private static final String DO_NOT_SELL_STATE = "_user_do_not_sell_state";
    private static final String DO_NOT_SELL_REGION = "_user_do_not_sell_region";
    private static final String USER_AGREE_AUTHORIZE_DATA_COLLECTION = "_user_agree_authorize_data_collection";
    private static final String USER_REFUSED_AUTHORIZE_DATA_COLLECTION = "_user_refused_authorize_data_collection";
    private static final String HAS_SHOWED_PRIVACY_DIALOG = "_has_showed_privacy_dialog";
    private static final String HAS_SHOWED_GDPR_DIALOG = "_has_showed_gdpr_dialog";
    private static final String KEY_FIRST_OPEN_TIME = "first_open_time";
    private static final String KEY_SEND_FIRST_OPEN = "has_send_first_open";

    /**
     * MODE_PRIVATE keeps the file readable only by this app; the same file is reopened on every
     * call.
     */
    private static SharedPreferences getSharePreferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
    }

    /**
     * 设置当前的隐私版本号
     */
    public static void setCurrentPrivacyVersion(Context context, String version) {
        getEditor(context).putString(PRIVACY_CURRENT_VERSION, version).apply();
    }

    /**
     * 获取当前隐私协议版本号
     */
    public static String getCurrentPrivacyVersion(Context context) {
        // Returns an empty string when no current version has been stored yet.
        return getSharePreferences(context).getString(PRIVACY_CURRENT_VERSION, "");
    }

    /**
     * 设置最后一次同意隐私协议的版本号,同意后调用
     */
    public static void setLastPrivacyAgreeVersion(Context context, String version) {
        getEditor(context).putString(PRIVACY_AGREE_VERSION, version).apply();
    }

    /**
     * 获取上次同意隐私协议的版本号
     */
    public static String lastAgreePrivacyVersion(Context context) {
        // Returns an empty string until setLastPrivacyAgreeVersion has been called.
        return getSharePreferences(context).getString(PRIVACY_AGREE_VERSION, "");
    }

    /**
     * 设置上次检索隐私协议的时间
     */
    public static void setLastPrivacyCheckTime(Context context,
                                               long time) {
        getEditor(context).putLong(PRIVACY_CHECK_TIME, time).apply();
    }

    /**
     * 获取上次检索隐私协议的时间
     */
    public static long lastPrivacyCheckTime(Context context) {
        // Returns 0 when no check time has been stored.
        return getSharePreferences(context).getLong(PRIVACY_CHECK_TIME, 0);
    }

    /**
     * 设置用户是否 "不出售个人信息" state
     */
    public static void setUserDoNotSellState(Context context, boolean selected) {
        getEditor(context).putBoolean(DO_NOT_SELL_STATE, selected).apply();
    }

    /**
     * 查看用户是否 "不出售个人信息" state
     */
    public static boolean isUserDoNotSellState(Context context) {
        // Defaults to false when the state was never set.
        return getSharePreferences(context).getBoolean(DO_NOT_SELL_STATE, false);
    }

    /**
     * 设置用户用户属于逻辑上的 "不出售个人信息" region
     */
    public static void setUserDoNotSellRegion(Context context, int region) {
        getEditor(context).putInt(DO_NOT_SELL_REGION, region).apply();
    }

    /**
     * 查看用户是逻辑上属于 "不出售个人信息" region
     */
    public static int getUserDoNotSellRegion(Context context) {
        // The default of -1 equals DoNotSellRegion.REGION_DEFAULT in StatisticalManager, so an
        // unset region reads as "check the system region".
        return getSharePreferences(context).getInt(DO_NOT_SELL_REGION, -1);
    }

    /**
     * sp 在用户同意授权后会变为true
     */
    public static boolean isUserAgreeAuthorizeDataCollection(Context context) {
        // The key goes through getKey, so the value is stored under the suffixed name, not under
        // the bare constant.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(getKey(USER_AGREE_AUTHORIZE_DATA_COLLECTION), false);
    }

    /**
     * 设置用户是否同意隐私协议 true 同意
     */
    public static void setUserAgreeAuthorizeDataCollection(Context context, boolean isAgree) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(getKey(USER_AGREE_AUTHORIZE_DATA_COLLECTION), isAgree).apply();
    }

    /**
     * sp 在用户拒绝授权后会变为true
     */
    public static boolean isUserRefusedAuthorizeDataCollection(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(getKey(USER_REFUSED_AUTHORIZE_DATA_COLLECTION), false);
    }

    /**
     * 设置用户是否同意隐私协议 true 不同意
     */
    public static void setUserRefusedAuthorizeDataCollection(Context context, boolean isAgree) {
        // This flag has its own key, separate from the agree flag; nothing here keeps the two
        // exclusive, so both can be true or both false.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(getKey(USER_REFUSED_AUTHORIZE_DATA_COLLECTION), isAgree).apply();
    }


    public static boolean hasShowedPrivacyDialog(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(HAS_SHOWED_PRIVACY_DIALOG, false);
    }

    public static void setHasShowedPrivacyDialog(Context context) {
        // This overload always writes true; use the boolean overload to reset the flag.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(HAS_SHOWED_PRIVACY_DIALOG, true).apply();
    }

    public static void setHasShowedPrivacyDialog(Context context,boolean  is){
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(HAS_SHOWED_PRIVACY_DIALOG, is).apply();
    }

    public static boolean hasShowedGDPRDialog(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(HAS_SHOWED_GDPR_DIALOG, false);
    }

    public static void setHasShowedGDPRDialog(Context context) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(HAS_SHOWED_GDPR_DIALOG, true).apply();
        // Showing the GDPR dialog also counts as showing the privacy dialog, so
        // hasShowedPrivacyDialog returns true after this call.
        setHasShowedPrivacyDialog(context);
    }

    public static void setHasShowedGDPRDialog(Context context, boolean is) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(HAS_SHOWED_GDPR_DIALOG, is).apply();
        // The privacy dialog flag is set to true here whatever the value of is, including false.
        setHasShowedPrivacyDialog(context);
    }

    /**
     * Appends "_1": for example "_user_agree_authorize_data_collection" becomes
     * "_user_agree_authorize_data_collection_1". Only the two data-collection keys use it.
     */
    private static String getKey(String key) {
        return key + "_1";
    }

    /**
     * 更新首次打开时间
     */
    public static void updateFirstOpenTime() {
        // Needs GlobalConfig to hold a context before this is called.
        Context context = GlobalConfig.getInstance().getGlobalContext();
        long oldFirstOpenTime = getFirstOpenTime();
        // 第一次打开
        if (oldFirstOpenTime == 0) {
            // Written only once; later calls keep the first timestamp, in milliseconds since the
            // epoch.
            getEditor(context).putLong(KEY_FIRST_OPEN_TIME, System.currentTimeMillis()).apply();
        }
    }

    /**
     * 获取首次打开时间
     */
    public static long getFirstOpenTime() {
        // Stays 0 until updateFirstOpenTime has run.
        return getSharePreferences(GlobalConfig.getInstance().getGlobalContext()).getLong(KEY_FIRST_OPEN_TIME, 0L);
    }

    public static void setSendFirstOpen() {
        // One-way flag: this class has no method that sets it back to false.
        getEditor(GlobalConfig.getInstance().getGlobalContext()).putBoolean(KEY_SEND_FIRST_OPEN, true).apply();
    }

    public static boolean hasSendFirstOpen() {
        // Defaults to false, so the first-open event counts as unsent until setSendFirstOpen runs.
        return getSharePreferences(GlobalConfig.getInstance().getGlobalContext()).getBoolean(KEY_SEND_FIRST_OPEN, false);
    }
}
