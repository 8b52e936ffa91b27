/*
 * Holds the per-unit ad controller configuration keyed by unit id, loading it lazily from memory,
 * then from the JSON saved by the last online response, then from a bundled asset. It refreshes
 * that configuration from the network when the stored update time is missing or older than three
 * hours. requestAdConfig is the main entry point. It may start an ad-limit fetch, answers the
 * callback synchronously from whatever configuration is available now, and may then enqueue an
 * online fetch. That fetch's response replaces the in-memory map and persists the JSON. Volatile
 * flags stop a second fetch of either kind from starting while one is pending.
 */
package galbetor;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.net.Method;
import com.renrafen.lib.net.NetManager;
import com.renrafen.lib.net.Params;
import com.renrafen.lib.statistical.StatisticalManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.AmberAdSdkImpl;
import com.lanbelor.ads.config.limit.AdLimitManager;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.AdRequestData;
import com.lanbelor.ads.data.ConfigureData;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.network.AdApiProvider;
import com.lanbelor.ads.network.AmberAdApi;
import com.lanbelor.ads.test.TestManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdConfigManager {

    /**
     * Null means not loaded yet or nothing could be parsed; in that case the next
     * loadControllerMap call tries preferences and the asset again.
     */
    @Nullable
    private Map<String, ControllerData> controllerMap = null;
    /**
     * Set before the limit request starts and cleared only in onComplete.
     */
    private volatile boolean limitRequesting = false;
    /**
     * Set in fetchOnlineConfig and cleared in both Retrofit callbacks, so a call made while a
     * request is pending returns without requesting.
     */
    private volatile boolean configRequesting = false;
    /**
     * Written only by refreshDoNotSell, so it reads false until that method has run.
     */
    private volatile boolean userDoNotSell = false;
    private @NonNull Context context;
    private AdRequestParams requestParams;

    private AdConfigManager() {
        context = GlobalConfig.getInstance().getGlobalContext();
        requestParams = new AdRequestParams();
    }

    private static volatile AdConfigManager instance;

    /**
     * Double-checked locking relies on instance being volatile, so no thread sees a partly
     * constructed manager.
     */
    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once when mocked ads are on or a request is already pending. The lock covers the
     * check-and-set of configRequesting, but the callbacks clear it without the lock. unitId is
     * not used here.
     */
    private synchronized void fetchOnlineConfig(@Nullable String mAppId, @Nullable String unitId) {
        if (AmberAdSdkImpl.getInnerInstance().isMockedAd()) {
            return;
        }
        if (configRequesting) {
            return;
        }
        configRequesting = true;
        AmberAdApi adApi = AdApiProvider.getAdApi();
        AdLog.debug("从线上获取广告配置" + mAppId);
        final ConfigLoadTracker statisticalHolder = new ConfigLoadTracker(context);
        // app_id and with_ecpm are added to the map returned by getAdParams before it is sent as
        // query parameters.
        Map<String, String> params = requestParams.getAdParams();
        params.put("app_id", mAppId);
        params.put("with_ecpm", "1");
        Call<AdRequestData> call = adApi.getAdSort(params);
        call.enqueue(new Callback<AdRequestData>() {
            @Override
            public void onResponse(Call<AdRequestData> call, Response<AdRequestData> response) {
                // Cleared first, so a later call can fetch again even if the handling below
                // throws.
                configRequesting = false;
                // The tracker is marked successful as soon as any response arrives, before the
                // body is checked. A later reportFailure therefore sends isSuccess true with
                // parseSuccess false.
                statisticalHolder.markSuccess();
                if (AmberAdSdk.getInstance().isTestAd()) {
                    AdLog.error("AdConfig ==> onResponse : " + response);
                }
                if (response != null) {
                    // The time is saved for any non-null response, including one with no body, so
                    // requestAdConfig will not fetch online again for three hours.
                    AdPreferenceStore.saveAdDataUpdateTime(context,System.currentTimeMillis());
                    AdRequestData requestData = response.body();
                    String json = new Gson().toJson(requestData);
                    AdLog.info("获取的线上配置为：" + json);
                    // When a body is present, replaces the cached map outright. It becomes null
                    // when the body has no controller list.
                    if (requestData != null) {
                        AdPreferenceStore.saveAdDataJson(context,json);
                        controllerMap = parseControllers(requestData);
                    }
                    // Success is reported only when the body produced a controller map. A body
                    // without a configure section or controller list reports ad_config_is_null.
                    if (requestData != null && controllerMap != null) {
                        statisticalHolder.reportSuccess(requestData);
                    } else {
                        statisticalHolder.reportFailure("ad_config_is_null");
                    }
                    // Runs for every non-null response, whatever the body contained.
                    AdSdkInitializer.getInstance().init(4097, null);
                } else {
                    statisticalHolder.reportFailure("response_is_null");
                }
                // Scheduled after every response, but not after onFailure.
                AdEventManager.getInstance().schedulePriceUpdate();
            }

            @Override
            public void onFailure(Call<AdRequestData> call, Throwable t) {
                // markFailed computes the elapsed time and sends the report immediately with
                // isSuccess false.
                configRequesting = false;
                String reason;
                if (t == null) {
                    reason = "retrofit_is_null";
                } else {
                    reason = t.toString();
                }
                statisticalHolder.markFailed(reason);
                if (AmberAdSdk.getInstance().isTestAd()) {
                    AdLog.error("AdConfig ==> onFailure : " + t);
                }
            }
        });
    }

    @MainThread
    private void loadControllerConfig(
            @Nullable String unitId, @Nullable ConfigCallback configCallback) {
        // loadControllerMap returns the cached map when one exists, so storage is read only when
        // nothing is cached yet.
        controllerMap = loadControllerMap();
        if (configCallback != null) {
            // TestManager may substitute the unit's entry. The callback receives the clone rather
            // than the cached object.
            ControllerData controllerData = TestManager.tryOverrideControllerData(
                    unitId,
                    controllerMap == null ? null : controllerMap.get(unitId));
            if (controllerData != null) {
                controllerData = controllerData.clone();
            }
            // A null map, an unknown unit id or a null override all end in onConfigError. The
            // callback always runs on the calling thread before any online fetch starts.
            if (controllerData == null) {
                configCallback.onConfigError("ad config is null");
            } else {
                configCallback.onControllerLoaded(controllerData);
            }
        }
    }

    /**
     * Skipped while a previous limit request is pending.
     */
    private void fetchAdLimit(@Nullable String app_id) {
        if (!limitRequesting) {
            limitRequesting = true;
            AdLog.debug("从线上获取广告禁用策略配置==>APPID:" + app_id);
            Map<String, String> params = requestParams.getAdParams();
            params.put("app_id", app_id);
            NetManager.getInstance().fastRequestStringAsync(
                    context instanceof Application ? context : context.getApplicationContext(),
                    AdDomainManager.getInstance().getAdControlUrl(),
                    Method.GET,
                    null,
                    Params.create(params),
                    new NetManager.FastCallback<String>() {
                        @Override
                        public void onSuccess(@Nullable Context context, String entity) {
                            if (AmberAdSdk.getInstance().isTestAd()) {
                                AdLog.error("AdLimit ==> " + entity);
                            }
                            // Empty bodies are ignored, so the previously stored limit config
                            // stays in effect.
                            if (!TextUtils.isEmpty(entity)) {
                                AdLimitManager.getInstance(context).updateConfig(entity, true);
                            }
                        }

                        @Override
                        public void onFailed(@Nullable Context context, int code, String msg) {
                        }

                        @Override
                        public void onComplete(@Nullable Context context) {
                            limitRequesting = false;
                        }
                    });
        }
    }

    @Nullable
    private Map<String, ControllerData> parseControllers(@Nullable AdRequestData requestData) {
        Map<String, ControllerData> controllers = null;
        if (requestData != null) {
            ConfigureData configureData = requestData.getConfigure();
            if (configureData != null) {
                String adDataConfig = String.valueOf(configureData.getConfig());
                AdPreferenceStore.saveAdDataConfig(context, adDataConfig);
                StatisticalManager.getInstance().setDoNotSellRegion(configureData.getDoNotSellRegion());
                String adConfigGlobal = String.valueOf(configureData.getConfigGlobal());
                // When the global config string is non-empty, ecpm values from it are applied to
                // each controller before the controller is stored.
                AdManagerEcpmFiller managerEcpmFiller = TextUtils.isEmpty(adConfigGlobal)
                        ? null
                        : new AdManagerEcpmFiller(adConfigGlobal);
                List<ControllerData> controlData = configureData.getController();
                if (controlData != null) {
                    controllers = new HashMap<>();
                    for (ControllerData cd : controlData) {
                        if (managerEcpmFiller != null) {
                            managerEcpmFiller.applyEcpm(cd);
                        }
                        // Keyed by unit id. If two controllers share an id, the later one in the
                        // list wins.
                        controllers.put(cd.getUnitId(), cd);
                    }
                }
            }
        }
        return controllers;
    }

    //--------------------------------------------------------------------------------------------
    // Public API.

    public synchronized Map<String, ControllerData> loadControllerMap() {
        // Lookup order is memory, then the saved JSON, then the amber_ad_sdk.json asset. A parse
        // error or missing asset leaves the map null, and null is returned.
        if (controllerMap != null) {
            AdLog.debug("获取广告配置：内存");
        } else {
            String json = AdPreferenceStore.getAdDataJson(context);
            if (!TextUtils.isEmpty(json)) {
                AdLog.debug("获取广告配置：本地");
                try {
                    // Malformed stored JSON is swallowed so the bundled asset is tried next.
                    controllerMap = parseControllers(new Gson().fromJson(json, AdRequestData.class));
                } catch (JsonSyntaxException | NullPointerException ignore) {
                }
            }
            if (controllerMap == null) {
                AdLog.debug("获取广告配置：内置");
                AssetManager assets = context.getAssets();
                try (InputStream is = assets.open("amber_ad_sdk.json");
                     InputStreamReader isr = new InputStreamReader(is)) {
                    controllerMap = parseControllers(new Gson().fromJson(isr, AdRequestData.class));
                } catch (IOException ignore) {
                }
            }
            // Runs only when the map had to be loaded from storage, and receives it even when it
            // is null.
            AdPriceRecorder.getInstance().retainUnits(controllerMap);
        }
        return controllerMap;
    }

    /**
     * Returns the app id of the first ad whose platform matches, after test overrides are applied,
     * or null if none matches. HashMap order decides which unit is checked first when several
     * match.
     */
    public String findAppIdByPlatform(int platform) {
        controllerMap = loadControllerMap();
        if (controllerMap != null) {
            for (Map.Entry<String, ControllerData> entry : controllerMap.entrySet()) {
                ControllerData controller = entry.getValue();
                ControllerData overrideController = TestManager.tryOverrideControllerData(
                        entry.getKey(), controller);
                if (overrideController != null && overrideController.getAdList() != null) {
                    for (AdData ad : overrideController.getAdList()) {
                        if (ad.getPlatform() == platform) {
                            return ad.getAppId();
                        }
                    }
                }
            }
        }
        return null;
    }

    public boolean isDoNotSell() {
        return userDoNotSell;
    }

    /**
     * The user counts as opted out of data sale only when they opted out and the config placed
     * them in the do-not-sell region (1); otherwise the flag is cleared.
     */
    public void refreshDoNotSell() {
        StatisticalManager statisticalManager = StatisticalManager.getInstance();
        userDoNotSell = statisticalManager.isUserDoNotSell()
                && statisticalManager.getDoNotSellRegion() == 1;
    }

    @MainThread
    public void loadAdConfig(String mAppId) {
        requestAdConfig(mAppId, null, null);
    }

    /**
     * Uses the raw map without test overrides. Returns true only when the unit exists and has at
     * least one ad.
     */
    public boolean hasAds(@NonNull String unitId) {
        Map<String, ControllerData> controllerMap = loadControllerMap();
        if (controllerMap == null) {
            return false;
        }
        ControllerData controllerData = controllerMap.get(unitId);
        if (controllerData == null) {
            return false;
        }
        List<AdData> adList = controllerData.getAdList();
        return adList != null && adList.size() > 0;
    }

    @MainThread
    public void requestAdConfig(
            @Nullable String appId, @Nullable String unitId, @Nullable ConfigCallback configCallback) {
        AdLog.debug("读取广告配置" + appId);
        // A stored time of zero means no online response has ever been recorded.
        long time = AdPreferenceStore.getAdDataUpdateTime(context);
        long max = System.currentTimeMillis();
        boolean needUpdate = true;
        // The online config is refreshed after 3 hours
        if (time != LongConstants.ZERO.longValue() && max - time <= 10800000L) {
            needUpdate = false;
        }
        // Limit config is fetched alongside the online config, or whenever none has been stored
        // yet.
        if (needUpdate || TextUtils.isEmpty(AdLimitManager.getInstance(context).getStoredConfig())) {
            fetchAdLimit(appId);
        }
        // The callback is answered from the current config before the online fetch, so a fresh
        // response only affects later calls.
        loadControllerConfig(unitId, configCallback);
        if (needUpdate) {
            fetchOnlineConfig(appId, unitId);
        }
    }

    //--------------------------------------------------------------------------------------------
    // Aux.

    public interface ConfigCallback {
        /**
         * Receives a non-null clone of the unit's controller; onConfigError receives a message
         * when no controller was found.
         */
        void onControllerLoaded(@NonNull ControllerData controllerData);
        void onConfigError(String error);
    }
}
