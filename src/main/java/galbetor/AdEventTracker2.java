/*
 * Builds and reports analytics events for one ad's lifecycle: request, fill, impression, click,
 * click return, reward and errors. A constructor copies ids from a Settings2 config or an
 * AdManager chain, and adFlag picks the event-name prefix. Each callback clears the shared params
 * map and refills it with app info and common params. It then adds timing deltas from timestamps
 * that earlier callbacks recorded and passes the map to reportEvent. Timings are meaningful only
 * when calls come in order: sendRequest, onMuteChanged, onPause, onStart, onClickReturn; a step
 * not yet run leaves its timestamp at 0.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.config.limit.LimitManager;
import com.lanbelor.ads.data.AdData;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AdEventTracker2 implements AdPlaybackListener {
    /**
     * Reported as ad_step; the config's limit value, or 0 for a chain controller.
     */
    private final int adStep;
    /**
     * Selects the event prefix: 1 n_, 2 i_, 3 b_, 4 r_, 5 f_. Any other value, including the
     * default 0, matches no case, so eventName keeps the previous event's name, or null before any
     * event.
     */
    private int adFlag;

    /**
     * Reported as ad_platform; taken from the config's depth or from the controller's
     * getRetryCount.
     */
    private int platform;
    private String amberAppId;
    private String unitId;
    private String sdkAppId;
    private String placementId;

    /**
     * Epoch milliseconds: sendRequest sets requestStartTime, onMuteChanged sets loadStartTime, the
     * first onPause sets firstImpressionTime and onStart sets clickTime; later events subtract
     * them to get their durations.
     */
    private long loadStartTime;
    private long requestStartTime;
    private long firstImpressionTime;
    private long clickTime;
    /**
     * Shared by the callbacks and overwritten on each event; onResume and onComplete leave it
     * unchanged.
     */
    private String eventName;

    private final String loadMethod;

    /**
     * Set only by onEvent and never reset; while false, putPlacementIds adds nothing.
     */
    private boolean hasPlacementIds;  // 是否存在下发的 config_id
    private String configId;
    private String winPlacementId;
    private String lossPlacementId;

    /**
     * One map reused by every event except onComplete; each event clears it first, so entries from
     * the previous event never carry over.
     */
    private HashMap params;

    private Context appContext;
    /**
     * Held weakly, so it may be cleared later; onMuteChanged reads it to fill ad_page_alive.
     */
    private WeakReference activityRef;

    /**
     * Added to every reported map as ad_unique_id by reportEvent.
     */
    private String uniqueId;

    /**
     * Copies ids from the controller's Settings2 and maps its rows to adFlag: 1 stays 1, 2 gives
     * 3, 3 gives 2, 4 stays 4, 8 gives 5, and any other rows leaves adFlag at 0. The context only
     * feeds activityRef; reports use the global context.
     */
    public AdEventTracker2(LoadableAd nativeAdController, Context context) {
        Settings2 adConfig = nativeAdController.getAdConfig();
        appContext = GlobalConfig.getInstance().getGlobalContext();
        // 通用信息
        this.adStep = adConfig.limit;
        this.platform = adConfig.depth;
        this.amberAppId = adConfig.category;
        this.unitId = adConfig.tag;
        this.sdkAppId = adConfig.summary;
        this.placementId = adConfig.detail;

        this.loadMethod = adConfig.subtitle;

        switch (adConfig.rows) {
            case 2:
                adFlag = 3;
                break;
            case 3:
                adFlag = 2;
                break;
            case 4:
                adFlag = 4;
                break;
            case 1:
                adFlag = 1;
                break;
            case 8:
                adFlag = 5;
                break;
        }
        activityRef = new WeakReference(context);
        params = new HashMap();
        // The request's unique id and the platform placement joined by "_", e.g. "x" and "main"
        // give "x_main".
        uniqueId = nativeAdController.getAdRequestInfo().getTitleSource() + "_" + nativeAdController.getAdSource();
    }

    /**
     * For a controller of an AdManager chain: the app and unit ids, the request id and the ad type
     * come from its AdManager (the type mapped to adFlag as above), the platform and placement from
     * the controller. Step, load method and network app id are not known there.
     */
    public AdEventTracker2(ChainController controller, Context context) {
        // The cast needs getAdContainer to return an AdManager; any other type throws
        // ClassCastException.
        AdManager adManager = (AdManager) controller.getAdContainer();
        appContext = GlobalConfig.getInstance().getGlobalContext();
        // With these values putCommonParams reports ad_step "0" and ad_load_method "null", and
        // sdkAppId stays null.
        this.adStep = 0;
        this.loadMethod = null;
        this.platform = controller.getRetryCount();
        this.amberAppId = adManager.getAdKey();
        this.unitId = adManager.getUrl();
        this.placementId = controller.getPlacement();
        int adType = adManager.getAdType();
        // Same mapping as the Settings2 constructor: adType 2 gives 3, 3 gives 2, 8 gives 5, 1 and
        // 4 keep their value, and for example 7 gives 0.
        adFlag = adType == 2 ? 3 : adType == 3 ? 2 : adType == 8 ? 5 : (adType == 1 || adType == 4) ? adType : 0;
        activityRef = new WeakReference(context);
        params = new HashMap();
        // Request title and this controller's placement joined by "_", in the same form as the
        // other constructor.
        uniqueId = adManager.getTitle() + "_" + placementId;
    }

    public int getPlatform() {
        return this.platform;
    }

    public final int getAdStep() {
        return this.adStep;
    }

    /**
     * Maps adFlag back to the format code used by the constructors, e.g. flag 3 gives 2 and flag 5
     * gives 8; an unmapped flag gives 0.
     */
    public int getAdFlagCode() {
        switch (adFlag) {
            case 1:
                return 1;
            case 3:
                return 2;
            case 2:
                return 3;
            case 4:
                return 4;
            case 5:
                return 8;
        }

        return 0;
    }

    /**
     * Reports the click name plus "_return", e.g. b_ad_click_return or n_click_return, through the
     * sampled path. A click at 10000 and a return at 13500 give return_for_click_time "3500".
     */
    public void onClickReturn() {
        params.clear();
        params.putAll(AdAppInfo.getAppInfoMap(appContext));
        putCommonParams(params);

        switch (adFlag) {
            case 3:
                eventName = "b_ad_click";
                break;
            case 2:
                eventName = "i_ad_click";
                break;
            case 4:
                eventName = "r_ad_click";
                break;
            case 1:
                eventName = "n_click";
                break;
            case 5:
                eventName = "f_ad_click";
                break;
        }
        eventName = eventName + "_return";

        params.put("return_for_click_time", String.valueOf(System.currentTimeMillis() - clickTime));
        report(appContext, eventName, params);
        AdLogger.config("send_click_return_" + params.toString());
    }

    /**
     * For adFlag 3 the event is named b_ad_request_4_bidding.
     */
    public void requestBidding() {
        sendRequest("_4_bidding");
    }

    /**
     * Rewrites adFlag from the ad data: style 2 gives 3, any other style gives 1, so later events
     * use b_ or n_ names; uniqueId is not touched.
     */
    public void applyAdStyle(AdData adData) {
        if (adData.getAdStyle() != 2) {
            this.adFlag = 1;
        } else {
            this.adFlag = 3;
        }
    }


    @Override
    public String getUniqueId() {
        return uniqueId;
    }


    /**
     * Records requestStartTime, from which fill, impression and click events measure ad_re_time,
     * then reports the request name plus the given suffix through sampling.
     */
    private void sendRequest(String placementSupplier) {
        requestStartTime = System.currentTimeMillis();
        params.clear();
        params.putAll(AdAppInfo.getAppInfoMap(appContext));
        putCommonParams(params);

        switch (adFlag) {
            case 3:
                eventName = "b_ad_request";
                break;
            case 2:
                eventName = "i_ad_request";
                break;
            case 4:
                eventName = "r_ad_request";
                break;
            case 1:
                eventName = "n_request";
                break;
            case 5:
                eventName = "f_ad_request";
                break;
        }
        report(appContext, eventName + placementSupplier, params);
        AdLogger.config("send_request_" + (eventName + placementSupplier + params.toString()));
    }


    /**
     * Fill event: marks loadStartTime and reports ad_re_time as the time since the last request,
     * e.g. request at 1000 and fill at 1800 give "800". With mute true the name gains "_result",
     * e.g. i_ad_filled_result.
     */
    @Override
    public void onMuteChanged(boolean mute) {
        loadStartTime = System.currentTimeMillis();
        params.clear();
        params.putAll(AdAppInfo.getAppInfoMap(appContext));
        putCommonParams(params);
        params.put("ad_re_time", String.valueOf(System.currentTimeMillis() - requestStartTime));
        switch (adFlag) {
            case 3:
                eventName = "b_ad_filled";
                break;
            case 2:
                eventName = "i_ad_filled";
                break;
            case 4:
                eventName = "r_ad_filled";
                break;
            case 1:
                eventName = "n_filled";
                break;
            case 5:
                eventName = "f_ad_filled";
                break;
        }
        if (mute) {
            eventName = eventName + "_result";
        }
        // ad_page_alive is "false" or "true" from Activity.isFinishing, "not_activity" for other
        // contexts, and "activity_is_null" once the weak reference is cleared.
        Context context = (Context) activityRef.get();
        if (context != null) {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    params.put("ad_page_alive", "false");
                } else {
                    params.put("ad_page_alive", "true");
                }
            } else {
                params.put("ad_page_alive", "not_activity");
            }
        } else {
            params.put("ad_page_alive", "activity_is_null");
        }
        putPlacementIds(params);

        report(appContext, eventName, params);
        AdLogger.config("send_load_" + (mute ? "result" : "") + params.toString());
    }

    /**
     * Click event, sent unsampled. It stores clickTime for onClickReturn's delta and registers
     * this tracker with ResumeAdManager as its pending task.
     */
    @Override
    public void onStart() {
        // 记录点击时间
        clickTime = System.currentTimeMillis();
        ResumeAdManager.getInstance().setPendingTask(this);

        params.clear();
        params.putAll(AdAppInfo.getAppInfoMap(appContext));
        putCommonParams(params);
        switch (adFlag) {
            case 3:
                eventName = "b_ad_click";
                break;
            case 2:
                eventName = "i_ad_click";
                break;
            case 4:
                eventName = "r_ad_click";
                break;
            case 1:
                eventName = "n_click";
                break;
            case 5:
                eventName = "f_ad_click";
                break;
        }
        // With request at 1000, fill at 1800, first impression at 3000 and click at 5000:
        // ad_re_time 800, ad_to_filled_time 3200, click_for_imp_time 2000.
        params.put("ad_re_time", String.valueOf(loadStartTime - requestStartTime));
        params.put("ad_to_filled_time", String.valueOf(System.currentTimeMillis() - loadStartTime));
        params.put("click_for_imp_time", String.valueOf(System.currentTimeMillis() - firstImpressionTime));
        putPlacementIds(params);
        reportEvent(appContext, eventName, params, true);
        AdLogger.config("send_click_" + params.toString());
        LimitManager.getInstance(appContext).getClickRecords();
    }

    @Override
    public void onResume() {
        params.clear();
        params.putAll(AdAppInfo.getAppInfoMap(appContext));
        putCommonParams(params);
        params.put("ad_to_filled_time", String.valueOf(System.currentTimeMillis() - loadStartTime));
        // Always r_ad_rewarded, whatever adFlag is; this local shadows the field, so the shared
        // eventName is left unchanged. The event is sampled.
        String eventName = "r_ad_rewarded";
        report(appContext, eventName, params);
        AdLogger.config("send_rewarded_" + params.toString());
    }

    @Override
    public void onPause() {
        // Only the first impression sets the time, so onStart's click_for_imp_time measures from
        // the first impression even after repeated impressions.
        if (firstImpressionTime == 0) firstImpressionTime = System.currentTimeMillis();
        params.clear();
        params.putAll(AdAppInfo.getAppInfoMap(appContext));
        putCommonParams(params);
        switch (adFlag) {
            case 3:
                eventName = "b_ad_impression";
                break;
            case 2:
                eventName = "i_ad_impression";
                break;
            case 4:
                eventName = "r_ad_impression";
                break;
            case 1:
                eventName = "n_impression";
                break;
            case 5:
                eventName = "f_ad_impression";
                break;
        }
        params.put("ad_re_time", String.valueOf(loadStartTime - requestStartTime));
        params.put("ad_to_filled_time", String.valueOf(System.currentTimeMillis() - loadStartTime));
        putPlacementIds(params);
        // Impressions skip sampling and always reach EventReporter.
        reportEvent(appContext, eventName, params, true);
        AdLogger.config("send_impression_" + params.toString());
        LimitManager.getInstance(appContext).getImpressionRecords();
    }

    /**
     * Stores the bidding ids for putPlacementIds. The flag turns on even when all three are null,
     * and each null is then reported as an empty string.
     */
    @Override
    public void onEvent(String configId, String winPlacementId, String lossPlacementId) {
        hasPlacementIds = true;
        this.configId = configId;
        this.winPlacementId = winPlacementId;
        this.lossPlacementId = lossPlacementId;
    }

    @Override
    public void onError(AdError2 adError) {
        params.clear();
        params.putAll(AdAppInfo.getAppInfoMap(appContext));
        putCommonParams(params);

        // The error's key becomes ad_err_msg; unlike impressions and clicks, this event goes
        // through sampling.
        params.put("ad_err_msg", adError.getKey());
        switch (adFlag) {
            case 3:
                eventName = "b_ad_error";
                break;
            case 2:
                eventName = "i_ad_error";
                break;
            case 4:
                eventName = "r_ad_error";
                break;
            case 1:
                eventName = "n_error";
                break;
            case 5:
                eventName = "f_ad_error";
                break;
        }
        report(appContext, eventName, params);
        AdLogger.config("send_error_" + params.toString());
    }

    @Override
    public void onUrlChanged(String msg) {
        params.clear();
        params.putAll(AdAppInfo.getAppInfoMap(appContext));
        putCommonParams(params);

        // Null or empty messages add no ad_err_msg. Longer ones are cut to 32 characters before
        // spaces become underscores, so "Request timed out" gives "Request_timed_out".
        if (!TextUtils.isEmpty(msg)) {
            if (msg.length() >= 32) {
                params.put("ad_err_msg", msg.substring(0, 32).replace(" ", "_"));
            } else {
                params.put("ad_err_msg", msg.replace(" ", "_"));
            }
        }
        switch (adFlag) {
            case 3:
                eventName = "b_ad_error";
                break;
            case 2:
                eventName = "i_ad_error";
                break;
            case 4:
                eventName = "r_ad_error";
                break;
            case 1:
                eventName = "n_error";
                break;
            case 5:
                eventName = "f_ad_error";
                break;
        }
        // Reported as the error name plus "_timeout", e.g. n_error_timeout.
        report(appContext, eventName + "_timeout", params);
        AdLogger.config("send_timeout_error_" + params.toString());
    }

    @Override
    public void onComplete(AdError2 adError) {
        // Builds its own map, so the shared params and eventName stay as the last event left them.
        // The raw adFlag is sent as ad_flag, and the event is unsampled.
        HashMap params = new HashMap(AdAppInfo.getAppInfoMap(appContext));
        putCommonParams(params);
        params.put("ad_flag", String.valueOf(adFlag));
        params.put("ad_err_msg", adError.getKey());
        reportEvent(appContext, "ad_fail_impression", params, true);
        AdLogger.config("send_ad_fail_impression_" + params.toString());
    }

    @Override
    public void onDestroy() {
        // Sends a request event with no suffix, e.g. plain n_request, and resets requestStartTime.
        sendRequest("");
    }

    /**
     * Writes the three ids only after onEvent has run; null ids become empty strings.
     */
    private void putPlacementIds(HashMap params) {
        if (hasPlacementIds) {
            params.put("config_id", configId == null ? "" : configId);
            params.put("win_placement_id", winPlacementId == null ? "" : winPlacementId);
            params.put("loss_placement_id", lossPlacementId == null ? "" : lossPlacementId);
        }
    }

    /**
     * Fields added to every event; ad_event_time is the time of this call. Null values, such as
     * sdkAppId from the chain constructor, are stored as null.
     */
    private void putCommonParams(HashMap params) {
        if (params != null) {
            params.put("ad_platform", String.valueOf(platform));
            params.put("ad_amber_app_id", amberAppId);

            params.put("ad_unit_id", unitId);
            params.put("ad_sdk_app_id", sdkAppId);
            params.put("ad_placement_id", placementId);
            params.put("ad_event_time", String.valueOf(System.currentTimeMillis()));
            params.put("ad_step", String.valueOf(getAdStep()));
            params.put("ad_load_method", String.valueOf(loadMethod));
            AdLogger.config("step" + adStep);
        }
    }

    /**
     * Sampled reporting: the event may be dropped.
     */
    private void report(Context context, String eventName, HashMap params) {
        reportEvent(context, eventName, params, false);
    }

    /**
     * Adds uniqueId. When unsampled is true the name is sent as is; otherwise a sampling hit
     * renames it, e.g. n_error becomes sample_n_error.
     */
    private void reportEvent(Context context, String eventName, HashMap params, boolean unsampled) {
        if (params != null) {
            params.put("ad_unique_id", uniqueId);
        }
        if (!unsampled) {
            // 采样上报，未命中采样则不上报
            if (!AdSampler.getInstance().isSampled()) {
                return;
            } else {
                eventName = "sample_" + eventName;
            }
        }
        EventReporter.getInstance().reportEvent(appContext, 32, eventName, params);
    }
}
