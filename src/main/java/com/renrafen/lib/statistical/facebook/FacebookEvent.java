/*
 * Eagerly created singleton that wraps the Facebook SDK's AppEventsLogger. init must run first: it
 * stores the app id used for deferred deep links and creates the logger, and until then the send
 * and purchase methods drop events. Each send is also gated by PrivacyManager.canSendEvent. A
 * deferred deep link with scheme "analysis" and host "authority" has its query stored in a private
 * SharedPreferences file, which getDeepLink and getDeepLinkParams read back. Install-referrer
 * broadcasts go through the same sendSomeEvent path as these deep links, which routes them to
 * StatisticalManager.
 */
package com.renrafen.lib.statistical.facebook;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.statistical.AbsEventAble;
import com.renrafen.lib.statistical.FirstOpenCompat;
import com.renrafen.lib.statistical.StatisticalInfo;
import com.renrafen.lib.statistical.StatisticalManager;
import com.renrafen.lib.statistical.event.control.extra.EventControllerAlways;
import com.renrafen.lib.statistical.firebase.FirebaseEvent;
import com.renrafen.lib.statistical.privacy.PrivacyManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;

import java.util.Objects;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FacebookEvent extends AbsEventAble {

    private static final String SP_NAME = "sp_facebook_deeplink";

    private static final String KEY_CAMPAIGN = "campaign";
    private static final String KEY_ADSET = "adset";
    private static final String KEY_AD = "ad";
    private static final String KEY_URL = "_uri";

    /**
     * Created at class load; getInstance always returns this one object.
     */
    private static final FacebookEvent mInstance = new FacebookEvent();
    /**
     * Stays null until init, and the null checks below use that to skip sending before the SDK is
     * set up.
     */
    private AppEventsLogger mAppEventsLogger;
    /**
     * Passed to fetchDeferredAppLinkData, so init must run before any deep-link fetch.
     */
    private String mFacebookId;

    private FacebookEvent() {
    }

    /**
     * 获取FacebookEvent实例
     *
     * @return FacebookEvent实例
     */
    public static final FacebookEvent getInstance() {
        return mInstance;
    }

    @NonNull
    private android.os.Bundle getEventBundle(@NonNull Map<String, String> event) {
        android.os.Bundle bundle = new android.os.Bundle();
        for (Map.Entry<String, String> map : event.entrySet()) {
            bundle.putString(map.getKey(), map.getValue());
        }
        return bundle;
    }

    private Bundle mergeDefaultUserProperty(Bundle bundle) {
        long firstOpenTimestamp = FirstOpenCompat.getFirstOpenTime();
        if (firstOpenTimestamp <= 0) {
            return bundle;
        }

        if (bundle == null) {
            bundle = new Bundle();
        }
        // The timestamp and pseudo id are added only when a first-open time above zero exists;
        // otherwise the bundle is returned as given, which may be null.
        bundle.putString("lib_first_open_timestamp", String.valueOf(firstOpenTimestamp));
        bundle.putString("user_pseudo_id", StatisticalInfo.getUserPseudoId());
        return bundle;
    }

    @SuppressLint("MissingPermission")
    protected void sendSomeEvent(final boolean isAll, final int filterType, String key, Map<String, String> value) {
        // Always sends with the global context, because callers here are SDK and broadcast
        // callbacks that have no context of their own.
        Context context = GlobalConfig.getInstance().getGlobalContext();
        EventControllerAlways eventController = null;
        // A single-key EventControllerAlways is registered with FirebaseEvent only when isAll is
        // true or filterType has the bit for value 4 set. For example, filterType 6 has that bit
        // set, but 2 does not.
        if (isAll || ((filterType & 4) == 4)) {
            List<String> eventsList = new ArrayList<>();
            eventsList.add(key);
            eventController = new EventControllerAlways(eventsList);
            try {
                FirebaseEvent.getInstance().addEventController(eventController);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (isAll) {
            StatisticalManager.getInstance().sendAllEvent(context, false, key, value);
        } else {
            StatisticalManager.getInstance().sendEvent(context, filterType, false, key, value);
        }

        // The same instance is removed after the send, so the key does not stay registered for
        // later sends. Failures on add or remove are printed and do not stop the send.
        if (eventController != null) {
            try {
                FirebaseEvent.getInstance().removeEventController(eventController);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 在Application的onCreate中进行初始化
     *
     * @param application application
     */
    public void init(Application application, String facebookId) {
        // Order matters: the application id is set before sdkInitialize, and the logger is created
        // last. A non-null logger therefore means every earlier step has run. GlobalConfig's
        // context must already be set.
        mFacebookId = facebookId;
        Context context = GlobalConfig.getInstance().getGlobalContext();
        FacebookSdk.setApplicationId(facebookId);
        FacebookSdk.sdkInitialize(context.getApplicationContext());
        AppEventsLogger.activateApp(application, facebookId);
        mAppEventsLogger = AppEventsLogger.newLogger(context);
    }

    /**
     * 记录内购
     *
     * @param context          context
     * @param isUploadSensitiveEvent isUploadSensitiveEvent
     * @param value            购买的金额
     * @param currency         货币类型
     * @param params           参数
     */
    public void logPurchase(Context context, boolean isUploadSensitiveEvent, BigDecimal value,
                            Currency currency, @Nullable android.os.Bundle params) {
        // 敏感行为，没有授权的话不进行上报
        if (PrivacyManager.getInstance().canSendEvent(context, isUploadSensitiveEvent)) {
            // When the user allows the event but init has not run, the purchase is silently
            // dropped.
            if (mAppEventsLogger != null) {
                mAppEventsLogger.logPurchase(value, currency, params);
            }
        }
    }

    /**
     * 记录内购
     *
     * @param context  context
     * @param value    金额
     * @param currency currency
     */
    @Override
    public void logPurchase(Context context, BigDecimal value, Currency currency) {
        // Takes the sensitivity from getDefaultEventSensitivity and passes a null params bundle
        // through the four-argument overload.
        logPurchase(context, getDefaultEventSensitivity(), value, currency);
    }

    /**
     * 记录内购
     *
     * @param context  context
     * @param isUploadSensitiveEvent isUploadSensitiveEvent
     * @param value    金额
     * @param currency currency
     */
    @Override
    public void logPurchase(Context context, boolean isUploadSensitiveEvent, BigDecimal value, Currency currency) {
        logPurchase(context, isUploadSensitiveEvent, value, currency, null);
    }

    /**
     * 记录内购
     *
     * @param context  context
     * @param value    金额
     * @param currency currency
     * @param params   参数
     */
    public void logPurchase(Context context, BigDecimal value, Currency currency, @Nullable android.os.Bundle params) {
        logPurchase(context, getDefaultEventSensitivity(), value, currency, params);
    }

    @Override
    public boolean onSendEvent(Context context, @NonNull String eventName, boolean isUploadSensitiveEvent,
                               @Nullable String giveParamKey, @Nullable Bundle customParamData) {
        if (mAppEventsLogger == null || TextUtils.isEmpty(eventName)) {
            // 没有初始化FacebookSdk的时候不发送
            return false;
        }
        // 敏感行为，没有授权的话不进行上报
        if (!PrivacyManager.getInstance().canSendEvent(context, isUploadSensitiveEvent)) {
            return false;
        }

        if (customParamData == null) {
            customParamData = new android.os.Bundle();
        }
        if (!TextUtils.isEmpty(giveParamKey)) {
            // The giveParamKey value is stored under the event name. For an event "x" with
            // giveParamKey "y", the bundle gets x="y" next to any custom data.
            customParamData.putString(eventName, giveParamKey);
        }
        // The bundle is never null here, so mergeDefaultUserProperty only adds the first-open
        // timestamp and pseudo id when a first-open time exists.
        mAppEventsLogger.logEvent(eventName, mergeDefaultUserProperty(customParamData));
        return true;
    }

    public interface IDeepLinkCallback {
        void onDeepLinkLoaded(Uri uri);
    }

    /**
     * 解析deeplink，并根据deeplink的内容进行数据上报
     */
    public void sendAnalysisByDeepLink() {
        // The overloads without filterType pass isAll=true and filterType 0; those with it pass
        // isAll=false. The deep-link overloads fetch only the deep link, and the referrer
        // overloads only register the broadcast receiver.
        sendAnalysisByDeepLinkOrReferrer(true, 0, true, false, null);
    }

    /**
     * 解析deeplink，并根据deeplink的内容进行数据上报
     *
     * @param filterType 上报统计数据筛选flag
     */
    public void sendAnalysisByDeepLink(int filterType) {
        sendAnalysisByDeepLinkOrReferrer(false, filterType, true, false, null);
    }

    /**
     * 解析deeplink，并根据deeplink的内容进行数据上报
     *
     * @param callback deeplink获取后的回调
     */
    public void sendAnalysisByDeepLink(IDeepLinkCallback callback) {
        sendAnalysisByDeepLinkOrReferrer(true, 0, true, false, callback);
    }

    /**
     * 解析deeplink，并根据deeplink的内容进行数据上报
     *
     * @param filterType 上报统计数据筛选flag
     * @param callback   deeplink获取后的回调
     */
    public void sendAnalysisByDeepLink(int filterType, IDeepLinkCallback callback) {
        sendAnalysisByDeepLinkOrReferrer(false, filterType, true, false, callback);
    }

    /**
     * 解析获取INSTALL_REFERRER，并根据referrer的内容进行数据上报
     */
    public void sendAnalysisByReferrer() {
        sendAnalysisByDeepLinkOrReferrer(true, 0, false, true, null);
    }

    /**
     * 解析获取INSTALL_REFERRER，并根据referrer的内容进行数据上报
     *
     * @param filterType 上报统计数据筛选flag
     */
    public void sendAnalysisByReferrer(int filterType) {
        sendAnalysisByDeepLinkOrReferrer(false, filterType, false, true, null);
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private void sendAnalysisByDeepLinkOrReferrer(final boolean isAll, final int filterType, boolean isNeedCallbackDeepLink,
                                                  boolean isNeedCallbackReferrer, final IDeepLinkCallback callback) {
        if (isNeedCallbackDeepLink) {
            AppLinkData.fetchDeferredAppLinkData(GlobalConfig.getInstance().getGlobalContext(),
                    mFacebookId, new AppLinkData.CompletionHandler() {
                        @Override
                        @SuppressLint("ApplySharedPref")
                        public void onDeferredAppLinkDataFetched(final AppLinkData appLinkData) {
                            Objects.toString(appLinkData);
                            if (appLinkData != null) {
                                final Uri targetUrl = appLinkData.getTargetUri();
                                if (targetUrl != null) {
                                    if (callback != null) {
                                        // The callback gets any non-null target URI before the
                                        // scheme check, so it also sees links that are not
                                        // reported.
                                        callback.onDeepLinkLoaded(targetUrl);
                                    }
                                    // Only a link with scheme "analysis" and host "authority" is
                                    // stored and reported. Of its query, only non-empty campaign,
                                    // adset and ad values go into the event.
                                    if ("analysis".equals(targetUrl.getScheme()) && "authority".equals(targetUrl.getHost())) {
                                        String campaign = targetUrl.getQueryParameter(KEY_CAMPAIGN);
                                        String adset = targetUrl.getQueryParameter(KEY_ADSET);
                                        String ad = targetUrl.getQueryParameter(KEY_AD);

                                        final Map<String, String> params = new HashMap<>();
                                        if (!TextUtils.isEmpty(campaign)) {
                                            params.put(KEY_CAMPAIGN, campaign);
                                        }
                                        if (!TextUtils.isEmpty(adset)) {
                                            params.put(KEY_ADSET, adset);
                                        }
                                        if (!TextUtils.isEmpty(ad)) {
                                            params.put(KEY_AD, ad);
                                        }

                                        SharedPreferences.Editor editor = GlobalConfig.getInstance()
                                                .getGlobalContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                                                .edit();
                                        // Clearing first leaves the file holding only the newest
                                        // link's URI and query parameters.
                                        editor.clear();

                                        editor.putString(KEY_URL, targetUrl.toString());

                                        Set<String> keySet = targetUrl.getQueryParameterNames();
                                        if (keySet != null && !keySet.isEmpty()) {
                                            for (String key : keySet) {
                                                if (TextUtils.isEmpty(key)) {
                                                    continue;
                                                }
                                                String value = targetUrl.getQueryParameter(key);
                                                // A listed parameter with no value is stored as an
                                                // empty string, so every non-empty parameter name
                                                // gets an entry.
                                                if (value == null) {
                                                    value = "";
                                                }
                                                editor.putString(key, value);
                                            }
                                        }

                                        // commit writes synchronously, so getDeepLink and
                                        // getDeepLinkParams see the new link by the time the
                                        // trafficsource event is sent.
                                        editor.commit();

                                        sendSomeEvent(isAll, filterType, "trafficsource", params);
                                    }
                                }
                            }
                        }
                    });
        }

        if (isNeedCallbackReferrer) {
            Context context = GlobalConfig.getInstance().getGlobalContext();

            // Each call registers a new receiver, so two calls lead to two reports for one
            // referrer broadcast.
            BroadcastReceiver mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        if (TextUtils.equals(intent.getAction(), "com.android.vending.INSTALL_REFERRER")) {
                            String referUrl = intent.getStringExtra("referrer");
                            // Only a broadcast with the INSTALL_REFERRER action and a non-empty
                            // referrer extra produces an analysis_referrer event.
                            if (!TextUtils.isEmpty(referUrl)) {
                                Map<String, String> event = new HashMap<>();
                                event.put("referrer", referUrl);
                                sendSomeEvent(isAll, filterType, "analysis_referrer", event);
                            }
                        }
                    }

                }
            };

            IntentFilter filter = new IntentFilter();
            filter.addAction("com.android.vending.INSTALL_REFERRER");
            // From TIRAMISU on, RECEIVER_EXPORTED is passed explicitly, so the receiver can still
            // get this broadcast from another app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(mReceiver, filter);
            }
        }
    }

    /**
     * 获取Deeplink
     *
     * @return String
     */
    public String getDeepLink() {
        // Returns an empty string until a matching deep link has been stored.
        return GlobalConfig.getInstance().getGlobalContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .getString(KEY_URL, "");
    }

    /**
     * 获取Deeplink中的参数
     *
     * @return Map
     */
    public Map<String, String> getDeepLinkParams() {
        Map<String, ?> values = GlobalConfig.getInstance().getGlobalContext()
                .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getAll();
        if (values != null) {
            // The copy holds every stored entry, including the full URI under "_uri". The cast
            // relies on this file only ever holding strings written by the fetch callback.
            return new HashMap<>((Map<String, String>) values);
        }
        return null;
    }

    /**
     * 获取当前Event的类型
     *
     * @return Event类型
     */
    @Override
    public int getType() {
        return 16;
    }

    /**
     * 设置UserProperties，不处理
     *
     * @param context   context
     * @param valueMaps valueMaps
     */
    @Override
    public void updateUserProperties(Context context, Map<String, String> valueMaps) {
        // 不处理
    }

    @Override
    public void setUserPseudoId(String id) {
        // 不处理
    }

    @Override
    public void updateUserProperty(String key, String value) {
        // 不处理
    }

    /**
     * 发送事件及数据
     *
     * @param context  context
     * @param isUploadSensitiveEvent isUploadSensitiveEvent
     * @param key      key
     * @param value    value
     * @param values   values
     * @return 是否发送成功
     */
    public boolean sendEvent(Context context, boolean isUploadSensitiveEvent, String key, double value, Bundle values) {
        // Same init and privacy checks as onSendEvent. The double goes to the SDK as the event's
        // numeric value, and no first-open timestamp or pseudo id is merged in here.
        if (mAppEventsLogger == null || TextUtils.isEmpty(key)) {
            // 没有初始化FacebookSdk的时候不发送
            return false;
        }
        // 敏感行为，没有授权的话不进行上报
        if (!PrivacyManager.getInstance().canSendEvent(context, isUploadSensitiveEvent)) {
            return false;
        }

        if (values == null) {
            values = new Bundle();
        }

        mAppEventsLogger.logEvent(key, value, values);
        return true;
    }

}
