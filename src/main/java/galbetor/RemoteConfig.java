/*
 * Supplies ad placement config as a map from unit ID to ControllerData and keeps it fresh.
 * requestConfig is the main entry point. It may first start an async fetch of the limit policy. It
 * then hands the callback whatever loadAdConfig already has, from memory, a test file, saved JSON
 * or the bundled asset. Only after that does it start a server fetch when the saved update time is
 * unset or over three hours old. The one singleton shares configCache between these paths. The
 * flags configFetching and limitFetching keep a second request of each kind from starting while
 * one is in flight. The static methods at the end read switches from remote config, with defaults.
 */
package galbetor;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.net.Method;
import com.renrafen.lib.net.NetManager;
import com.renrafen.lib.net.Params;
import com.renrafen.lib.statistical.StatisticalManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.AmberAdSdkImpl;
import com.lanbelor.ads.bidding.BiddingForAdx;
import com.lanbelor.ads.config.AdManagerEcpmFiller;
import com.lanbelor.ads.config.limit.LimitManager;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.AdRequestData;
import com.lanbelor.ads.data.ConfigureData;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.network.AmberAdApi;
import com.lanbelor.ads.test.TestManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoteConfig {
    private Context context;
    /**
     * Maps unit ID to ControllerData. It stays null until a load succeeds, and a null here makes
     * the next loadAdConfig read from storage again.
     */
    private Map configCache = null;
    private volatile boolean limitFetching = false;
    private volatile boolean configFetching = false;
    /**
     * Once set it is never cleared, so init sends a request at most once for the process.
     */
    private volatile boolean initRequested = false;
    /**
     * Holds the last result of refreshDoNotSell and is false until that method runs.
     */
    private boolean userDoNotSell = false;
    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile RemoteConfig instance;
    private AdRequestParams paramMapBuilder;

    private RemoteConfig() {
        this.context = GlobalConfig.getInstance().getGlobalContext();
        this.paramMapBuilder = new AdRequestParams();
    }

    public static RemoteConfig getInstance() {
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
            }
        }
        return instance;
    }

    /**
     * loadAdConfig returns the cache when it is set, so this usually costs only a map lookup.
     * TestManager may swap the entry for its own. The callback gets a clone, not the cached
     * object. A null result reports "ad_config_is_null" through onFailed instead of
     * onConfigLoaded.
     */
    private void dispatchConfig(String targetAppId, ConfigCallback callback) {
        this.configCache = this.loadAdConfig();
        if (callback != null) {
            ControllerData data = TestManager.tryOverrideControllerData(targetAppId, configCache == null ? null : (ControllerData) this.configCache.get(targetAppId));
            if (data != null) {
                data = data.clone();
            }

            if (data == null) {
                callback.onFailed("ad_config_is_null");
            } else {
                callback.onConfigLoaded(data);
            }
        }

    }

    /**
     * Both synchronized and the flag are needed. The lock only covers setting up the call, while
     * the flag stays set until a Retrofit callback clears it on either path. A second call in
     * between returns at once.
     */
    private synchronized void fetchOnlineConfig(String targetAppId, String unitId) {
        if (AmberAdSdkImpl.getInnerInstance().isMockedAd()) {
            return;
        }
        if (this.configFetching) {
            return;
        }
        this.configFetching = true;
        AmberAdApi adApi = AdApiHolder.getAdApi();
        AdLog.debug("从线上获取广告配置" + targetAppId);
        final AdConfigLoadTracker tracker = new AdConfigLoadTracker(this.context);
        // Uses the shared request parameters and adds app_id and with_ecpm=1.
        Map paramMap = this.paramMapBuilder.getAdParams();
        paramMap.put("app_id", targetAppId);
        paramMap.put("with_ecpm", "1");
        Call<AdRequestData> call = adApi.getAdSort(paramMap);
        call.enqueue(new Callback<AdRequestData>() {
            @Override
            public void onFailure(Call<AdRequestData> call, Throwable t) {
                RemoteConfig.this.configFetching = false;
                String msg;
                if (t == null) {
                    msg = "retrofit_is_null";
                } else {
                    msg = t.toString();
                }

                tracker.onFailure(msg);
                if (AmberAdSdk.getInstance().isTestAd()) {
                    AdLog.severe("AdConfig ==> onFailure : " + t);
                }

            }

            @Override
            public void onResponse(Call<AdRequestData> call, Response<AdRequestData> response) {
                // Clears the flag first so later refreshes can run. It reports success to the
                // tracker for any HTTP response, even one with an empty body.
                RemoteConfig.this.configFetching = false;
                tracker.onSuccess();
                if (AmberAdSdk.getInstance().isTestAd()) {
                    AdLog.severe("AdConfig ==> onResponse : " + response);
                }

                if (response != null) {
                    // Stores the time whenever a response arrives, even with a null body, so the
                    // next refresh waits another three hours.
                    AdPreferences.setAdDataUpdateTime(RemoteConfig.this.context, System.currentTimeMillis());
                    AdRequestData adRequestData = response.body();
                    String json = (new Gson()).toJson(adRequestData);
                    AdLog.info("获取的线上配置为：" + json);
                    if (adRequestData != null) {
                        AdPreferences.setAdDataJson(RemoteConfig.this.context, json);
                        // The cache is replaced only when a body arrived. If the body holds no
                        // controller list, buildControllerMap returns null and the cache becomes
                        // null.
                        RemoteConfig.this.configCache = RemoteConfig.this.buildControllerMap(adRequestData);
                    }
                    if (adRequestData != null && RemoteConfig.this.configCache != null) {
                        tracker.reportParsed(adRequestData);
                    } else {
                        tracker.reportFailure("ad_config_is_null");
                    }

                    AdInitManager.getInstance().init(4097, null);
                } else {
                    tracker.reportFailure("response_is_null");
                }

                // Runs for every response, but not in onFailure.
                AdEventManager.getInstance().schedulePriceUpdate();
            }
        });
    }

    /**
     * Also saves the raw config string to preferences and passes the do-not-sell region to
     * StatisticalManager as side effects. When global config text is present, each controller gets
     * its eCPM filled before it is stored. Duplicate unit IDs keep the last entry. It returns null
     * when the data or the controller list is missing, and an empty map for an empty list.
     */
    private Map buildControllerMap(AdRequestData adRequestData) {
        Map controllerMap = null;
        if (adRequestData != null) {
            ConfigureData data = adRequestData.getConfigure();
            if (data != null) {
                String s = String.valueOf(data.getConfig());
                AdPreferences.setAdDataConfig(context, s);
                StatisticalManager.getInstance().setDoNotSellRegion(data.getDoNotSellRegion());
                String configGlobalJson = String.valueOf(data.getConfigGlobal());
                AdManagerEcpmFiller ecpmFiller = null;
                if (!TextUtils.isEmpty(configGlobalJson)) {
                    ecpmFiller = new AdManagerEcpmFiller(configGlobalJson);
                }
                List controller = data.getController();
                if (controller != null) {
                    controllerMap = new HashMap();
                    Iterator iterator = controller.iterator();

                    while (iterator.hasNext()) {
                        ControllerData controllerData = (ControllerData) iterator.next();
                        if (ecpmFiller != null) {
                            ecpmFiller.fillEcpm(controllerData);
                        }
                        controllerMap.put(controllerData.getUnitId(), controllerData);
                    }
                }
            }
        }
        return controllerMap;
    }

    private void fetchLimitPolicy(String targetAppId) {
        // The flag is cleared only in onComplete, so only one limit request is in flight at a
        // time.
        if (!this.limitFetching) {
            this.limitFetching = true;
            AdLog.debug("从线上获取广告禁用策略配置==>APPID:" + targetAppId);
            Map params = this.paramMapBuilder.getAdParams();
            params.put("app_id", targetAppId);
            NetManager netManager = NetManager.getInstance();
            // Passes the Application context straight through and takes the application context
            // from any other kind.
            Context realContext = this.context instanceof Application ? this.context : this.context.getApplicationContext();
            netManager.fastRequestStringAsync(realContext, UrlConfig.getInstance().getAdControlUrl(), Method.GET, null, Params.create(params), new NetManager.FastCallback() {
                @Override
                public void onSuccess(Context context, Object data) {
                    // Calls the callback's own handleResponse, not one on RemoteConfig.
                    this.handleResponse(context, (String) data);
                }

                @Override
                public void onFailed(Context context, int errorCode, String errorMsg) {
                }

                @Override
                public void onComplete(Context context) {
                    RemoteConfig.this.limitFetching = false;
                }

                private void handleResponse(Context context, String data) {
                    if (AmberAdSdk.getInstance().isTestAd()) {
                        AdLog.severe("AdLimit ==> " + data);
                    }

                    if (!TextUtils.isEmpty(data)) {
                        // Only non-empty bodies replace the saved policy.
                        LimitManager.getInstance(context).updateConfig(data, true);
                    }

                }
            });
        }
    }

    /**
     * Sources are tried in this order: memory, then the external-storage file (test mode, read
     * permission and an existing file are all required), then the saved JSON, then the bundled
     * asset. When the test-file branch is taken, a failure there leaves the cache null and does
     * not fall back to the other sources on this call. filterBestAds runs only after a fresh load,
     * not on a memory hit.
     */
    public synchronized Map loadAdConfig() {
        if (this.configCache != null) {
            AdLog.debug("获取广告配置：内存");
        } else {
            // checkSelfPermission returns 0 for PERMISSION_GRANTED.
            boolean canReadSdcard = ContextCompat.checkSelfPermission(GlobalConfig.getInstance().getGlobalContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0;
            File file = new File(Environment.getExternalStorageDirectory(), "amber_ad_sdk.json");
            // test builds may override the config with a file on external storage
            if (AmberAdSdk.getInstance().isTestAd() && this.configCache == null && canReadSdcard && file.exists()) {
                try {
                    FileInputStream fis = new FileInputStream(file);

                    // The reader is closed before the stream. An error from either close is
                    // attached as suppressed to the read error, and the outer catch only logs in
                    // test mode.
                    try {
                        InputStreamReader isr = new InputStreamReader(fis);

                        try {
                            this.configCache = this.buildControllerMap((AdRequestData) (new Gson()).fromJson(isr, AdRequestData.class));
                            if (AmberAdSdk.getInstance().isTestAd()) {
                                AdLog.config("SDCARD Local config loaded successfully. Size: " + this.configCache.size());
                            }
                        } catch (Throwable readError) {
                            try {
                                isr.close();
                            } catch (Throwable closeError) {
                                readError.addSuppressed(closeError);
                            }

                            throw readError;
                        }

                        isr.close();
                    } catch (Throwable streamError) {
                        try {
                            fis.close();
                        } catch (Throwable closeError) {
                            streamError.addSuppressed(closeError);
                        }

                        throw streamError;
                    }

                    fis.close();
                } catch (Exception e) {
                    if (AmberAdSdk.getInstance().isTestAd()) {
                        AdLog.logSevere("SDCARD Failed to load config", e);
                    }
                }
            } else {
                String adJson = AdPreferences.getAdDataJson(this.context);
                if (!TextUtils.isEmpty(adJson)) {
                    AdLog.debug("获取广告配置：本地");

                    // Parse errors are swallowed, which leaves the cache null so the asset
                    // fallback below runs.
                    try {
                        this.configCache = this.buildControllerMap((AdRequestData) (new Gson()).fromJson(adJson, AdRequestData.class));
                    } catch (JsonSyntaxException ignored) {
                    } catch (NullPointerException ignored) {
                    }
                }

                // fall back to the config bundled in the assets
                if (this.configCache == null) {
                    AdLog.debug("获取广告配置：内置");
                    AssetManager asset = this.context.getAssets();

                    try (InputStream is = asset.open("amber_ad_sdk.json");
                         InputStreamReader re = new InputStreamReader(is)) {
                        this.configCache = this.buildControllerMap((AdRequestData) (new Gson()).fromJson(re, AdRequestData.class));
                        // The event records pareSuccess=true even when the parsed map is null.
                        // adSize is added only when there is a map.
                        Bundle params = new Bundle();
                        params.putString("pareSuccess", "true");
                        if (this.configCache != null) {
                            params.putString("adSize", "" + this.configCache.size());
                        }

                        AdEventTracker.logEventFull("lib_ad_config_default", params, 4, false);
                    } catch (Exception e) {
                        Bundle params = new Bundle();
                        params.putString("pareSuccess", "false");
                        params.putString("errMsg", e.getMessage());
                        AdEventTracker.logEventFull("lib_ad_config_default", params, 4, false);
                    }
                }
            }
            BiddingForAdx.getInstance().filterBestAds(this.configCache);
        }
        return this.configCache;
    }

    /**
     * Searches every controller's ad list, after any test override, and returns the app ID of the
     * first ad with the given platform, or null. HashMap iteration order is unspecified, so when
     * several controllers hold that platform, which one wins is not fixed.
     */
    public String findAppIdByPlatform(int platform) {
        this.configCache = this.loadAdConfig();
        if (this.configCache != null) {
            Iterator entryIterator = this.configCache.entrySet().iterator();

            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIterator.next();
                ControllerData controllerData = (ControllerData) entry.getValue();
                ControllerData overridedControllerData = TestManager.tryOverrideControllerData((String) entry.getKey(), controllerData);
                if (overridedControllerData != null && overridedControllerData.getAdList() != null) {
                    Iterator adIterator = overridedControllerData.getAdList().iterator();

                    while (adIterator.hasNext()) {
                        AdData adData = (AdData) adIterator.next();
                        if (adData.getPlatform() == platform) {
                            return adData.getAppId();
                        }
                    }
                }
            }
        }
        return null;
    }

    public boolean isDoNotSell() {
        return this.userDoNotSell;
    }

    public void init(String adPositionTag) {
        if (!this.initRequested) {
            this.initRequested = true;
            this.requestConfig(adPositionTag, null, null);
        }

    }

    /**
     * Sets true only when the user opted out and the stored region equals 1. Any other case,
     * including an opted-out user in another region, stores false.
     */
    public void refreshDoNotSell() {
        boolean userDoNotSell = false;
        if (StatisticalManager.getInstance().isUserDoNotSell()) {
            int LOCATION_CALIFORNIA = 1;
            int region = StatisticalManager.getInstance().getDoNotSellRegion();
            if (LOCATION_CALIFORNIA == region) {
                userDoNotSell = true;
            }
        }

        this.userDoNotSell = userDoNotSell;
    }

    /**
     * adPositionTag is sent as app_id for both server requests, while unitId picks the entry the
     * callback receives. The callback is answered before any online fetch starts, so it sees the
     * config as it stood before the refresh.
     */
    public void requestConfig(String adPositionTag, String unitId, ConfigCallback callback) {
        AdLog.debug("读取广告配置" + adPositionTag);
        boolean needUpdate = false;
        long lastTime = AdPreferences.getAdDataUpdateTime(this.context);
        long now = System.currentTimeMillis();
        // refresh when the saved update time is unset or older than three hours
        if (lastTime == LongConstants.ZERO || now - lastTime > 10800000L) {
            needUpdate = true;
        }

        // The limit policy is fetched whenever config is stale, and also when it is fresh but no
        // limit config has been saved.
        boolean needLimit = needUpdate;
        if (!needLimit) {
            String limitConfig = LimitManager.getInstance(this.context).getSavedConfig();
            if (TextUtils.isEmpty(limitConfig)) {
                needLimit = true;
            }
        }

        if (needLimit) {
            this.fetchLimitPolicy(adPositionTag);
        }

        this.dispatchConfig(unitId, callback);
        if (needUpdate) {
            this.fetchOnlineConfig(adPositionTag, unitId);
        }

    }

    /**
     * True only when the tag's controller exists and holds at least one ad. A missing config, a
     * missing controller or an empty list all give false.
     */
    public boolean hasAds(String adPositionTag) {
        Map configMap = this.loadAdConfig();
        if (configMap == null) {
            return false;
        } else {
            ControllerData controllerData = (ControllerData) configMap.get(adPositionTag);
            if (controllerData == null) {
                return false;
            } else {
                List adList = controllerData.getAdList();
                return adList != null && adList.size() > 0;
            }
        }
    }

    /**
     * Each dispatchConfig call with a callback invokes exactly one of these methods, on the
     * calling thread.
     */
    public interface ConfigCallback {
        void onConfigLoaded(ControllerData data);

        void onFailed(String errorMsg);
    }

    // region Ad library switches read from remote config. Keys that are absent read as the
    // default given here.

    /**
     * Starts a remote config fetch unless the last one is still fresh.
     */
    public static void fetch() {
        RemoteConfigHelper.fetchIfNeeded();
    }

    public static String getString(String key) {
        return RemoteConfigHelper.getString(key);
    }

    /**
     * The raw value of a config that holds JSON or a list, "" when absent.
     */
    public static String getConfig(String key) {
        return getString(key);
    }

    public static long getLong(String key, long defaultValue) {
        // Trims before parsing, so " 42 " gives 42. Text such as "abc" or "4.5" falls back to the
        // default.
        String value = getString(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        // Boolean.parseBoolean accepts only "true", in any case. Any other non-empty value, such
        // as "1", gives false rather than the default.
        return Boolean.parseBoolean(value.trim());
    }

    /**
     * Impressions and revenue wait for the paid-value event (UAC 3.0) instead of being reported
     * at once.
     */
    public static boolean isUac3Enabled() {
        return getBoolean("lib_ad_uac30_enable", false);
    }

    /**
     * How long an impression waits for its paid-value event, in milliseconds.
     */
    public static long getImpressionDelay() {
        return getLong("lib_ad_impression_delay", 3000L);
    }

    /**
     * The revenue an ad network reports is used as the ad's value when it is known.
     */
    public static boolean isValueReportEnabled() {
        return getBoolean("lib_ad_value_report_enable", true);
    }

    /**
     * A bid price replaces the configured eCPM in the impression events.
     */
    public static boolean isPriceEnabled() {
        return getBoolean("lib_ad_bid_price_enable", false);
    }

    public static boolean isPriceHikeEnabled() {
        // Off unless remote config sets it to true.
        return getBoolean("lib_ad_price_hike_enable", false);
    }

    /**
     * The JSON of the price hike cache config, "" when absent.
     */
    public static String getConfigJson() {
        return getConfig("lib_ad_price_hike_config");
    }

    // endregion
}
