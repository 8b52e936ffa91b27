/*
 * Turns ad lifecycle callbacks into named analytics events, such as "lib_ad_request",
 * "lib_ad_fill", "lib_ad_fail", "lib_ad_show" and "lib_ad_close", sent through
 * AdEventTracker.logEvent. The outer listener only routes callbacks to a private reporter, which
 * holds all the state: the ad unit, a base parameter bundle and elapsed-realtime timestamps. A
 * session start or end records the request time and refills the base bundle. Later fill, show,
 * failure and close events copy that bundle, then add their own keys and durations measured from
 * it. setAdUnit has to run before any request, failure or call-return report, because those read
 * the ad unit's placement id without a null check.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.utils.ActivityLifeAware;

import java.util.Arrays;
import java.util.List;

public class AdAnalyticsTracker implements SessionEventListener {
    /**
     * Lets onDismissed log the call-return event at most once per tracker instance; volatile makes
     * the set flag visible to other threads.
     */
    private volatile boolean initialized;
    private final AnalyticsReporter reporter = new AnalyticsReporter();

    /**
     * Gives the simple class name of the activity ActivityLifeAware tracks as current, or null
     * when there is none.
     */
    public static String getCurrentPageName() {
        Activity activity = ActivityLifeAware.INSTANCE.getCurrentActivity();
        if (activity == null) {
            return null;
        }
        return activity.getClass().getSimpleName();
    }

    /**
     * Version string sent with each request event: the SDK version followed by "_v3", so an SDK
     * version "1.2" gives "1.2_v3".
     */
    public static String getVersionKey() {
        return AdSdkInfo.getInstance().getSdkVersionString() + "_v3";
    }

    @Override
    public void onLoaded(LoadedAd config) {}

    @Override
    public void onAdRequest(LoadedAd config) {}

    @Override
    public void onAdLoadSuccess(LoadedAd config) {
        this.reporter.reportFill(config);
    }

    @Override
    public void onShown(LoadedAd config) {
        this.reporter.reportClick(config);
    }

    @Override
    public void onClicked(LoadedAd config) {
        this.reporter.reportShow(config);
    }

    @Override
    public void onAction(MarkerInterface3 chain) {}

    @Override
    public void onClosed(LoadedAd adController) {
        this.reporter.reportClose(adController);
    }

    @Override
    public void onRewarded() {
        this.reporter.capturePage();
    }

    /**
     * Starting and ending a session both go through reportRequest, so each one resets the request
     * time that later durations are measured from and refreshes the base parameters.
     */
    @Override
    public void onSessionStarted(AdCacheConfig session, Settings2 config) {
        this.reporter.reportRequest(session, config);
    }

    @Override
    public void onAdLoadFailure(LoadedAd adController, AdError2 error) {
        this.reporter.reportLoadFailure(adController, error);
    }

    @Override
    public void onFailed(LoadedAd adController, AdError2 error) {
        this.reporter.reportShowFailure(adController, error);
    }

    /**
     * Only the first dismissal after construction reports the call-return event; later ones do
     * nothing.
     */
    @Override
    public void onDismissed() {
        if (!this.initialized) {
            this.initialized = true;
            this.reporter.reportCallReturn();
        }
    }

    public void setAdUnit(AdRequestManager unit) {
        this.reporter.setAdUnit(unit);
    }

    @Override
    public void onSessionEnded(AdCacheConfig session, Settings2 config) {
        this.reporter.reportRequest(session, config);
    }

    /**
     * requestTime, fillTime and showTime are SystemClock.elapsedRealtime() readings, with
     * requestTime 0 meaning no request has been seen yet; baseParams collects the request-time
     * keys that every later event starts from.
     */
    private static class AnalyticsReporter {
        private String currentPage;
        private AdRequestManager adUnit;
        private String adId;
        private long fillTime;
        private long requestTime;
        private long showTime;
        private LoadedAd lastAd;
        /**
         * The global context is read once when the reporter is created and reused for every
         * network query.
         */
        private final Context context = GlobalConfig.getInstance().getGlobalContext();
        private final Bundle baseParams = new Bundle();

        private void reportCallReturn() {
            LoadedAd controller = this.lastAd;
            // True only when the last filled ad is a fullscreen ad that reports ready.
            boolean isLoaded = controller != null && controller instanceof FullscreenAd && ((FullscreenAd) controller).isReady();
            // Works on a copy, so the call-return keys never end up in baseParams.
            Bundle params = new Bundle(this.baseParams);
            // Time from the last request to this call, or -1 when no request was recorded; a
            // request at 5000 ms and a call at 5300 ms gives 300.
            long duration = this.requestTime == 0 ? -1 : SystemClock.elapsedRealtime() - this.requestTime;
            params.putLong("req_call_return_dur", duration);
            AdEventTracker.putNonEmptyString(params, "is_loaded", String.valueOf(isLoaded));
            AdEventTracker.putNonEmptyString(params, "scene", this.adUnit.getPlacementId());
            AdEventTracker.putNonEmptyString(params, "page", AdAnalyticsTracker.getCurrentPageName());
            AdEventTracker.logEvent("lib_ad_call_return", params);
        }

        /**
         * Remembers the current page so reportShow can use it in place of resolving the page again
         * at show time.
         */
        private void capturePage() {
            this.currentPage = AdAnalyticsTracker.getCurrentPageName();
        }

        /**
         * For the listed getAdWidth values it takes the second-to-last activity on the stack, so
         * [Main, Detail, AdActivity] gives "Detail", and it returns null when fewer than two
         * activities are tracked; other values use the current activity.
         */
        private String resolvePage(LoadedAd config) {
            // For these ad types the ad activity is on top, so report the page beneath it
            List<Integer> fullscreenTypes = Arrays.asList(new Integer[]{3, 4, 8});
            if (fullscreenTypes.contains(config.getAdWidth())) {
                List<Activity> activities = ActivityLifeAware.INSTANCE.getActivities();
                return activities.size() > 1 ? activities.get(activities.size() - 2).getClass().getSimpleName() : null;
            } else {
                return AdAnalyticsTracker.getCurrentPageName();
            }
        }

        /**
         * Starts from a copy of baseParams and adds the resolved page and the current network
         * state; only a non-null config adds platform, placement and scene.
         */
        private Bundle buildParams(LoadedAd config) {
            Bundle params = new Bundle(this.baseParams);
            AdEventTracker.putNonEmptyString(params, "page", this.resolvePage(config));
            AdEventTracker.putNonEmptyString(params, "net", NetworkUtils.getNetworkTypeName(this.context));
            AdEventTracker.putNonEmptyString(params, "net_available_1", String.valueOf(NetworkUtils.isNetworkAvailable(this.context, 1)));
            AdEventTracker.putNonEmptyString(params, "net_available_2", String.valueOf(NetworkUtils.isNetworkAvailable(this.context, 2)));
            if (config != null) {
                AdEventTracker.putNonEmptyString(params, "platform", String.valueOf(config.getAdType()));
                AdEventTracker.putNonEmptyString(params, "placement_id", config.getAdSource());
                AdEventTracker.putNonEmptyString(params, "scene", this.adUnit.getPlacementId());
                if (config instanceof BaseAdController) {
                    BaseActivityAd ad = (AdRequestManager) ((BaseAdController) config).getAdHost();
                    if (ad != null) {
                        String source = ad.getTitleSource();
                        // When the ad's host has a non-empty id that differs from the one captured
                        // in setAdUnit, the request-time id, config and unit keys copied from
                        // baseParams are replaced with the host's id and the loaded ad's own
                        // config values.
                        if (!TextUtils.isEmpty(source) && !TextUtils.equals(source, this.adId)) {
                            AdEventTracker.putNonEmptyString(params, "id", source);
                            AdEventTracker.putNonEmptyString(params, "conf_id", config.getAdConfig().subtitle);
                            AdEventTracker.putNonEmptyString(params, "ad_type", String.valueOf(config.getAdConfig().rows));
                            AdEventTracker.putNonEmptyString(params, "unit_id", config.getAdUrl());
                            AdEventTracker.putNonEmptyString(params, "load_method", String.valueOf(config.getAdConfig().columns));
                            AdEventTracker.putNonEmptyString(params, "unit_id_4_cache", this.adUnit.getPlacementId2());
                        }
                    }
                }
            }
            return params;
        }

        private void reportClick(LoadedAd config) {
            Bundle params = buildParams(config);
            AdEventTracker.logEvent("lib_ad_click", params);
        }

        private void reportClose(LoadedAd config) {
            Bundle params = buildParams(config);
            AdEventTracker.logEvent("lib_ad_close", params);
        }

        /**
         * Builds from baseParams directly instead of buildParams, so this event carries no page,
         * network or per-ad keys beyond those set at request time.
         */
        private void reportLoadFailure(LoadedAd config, AdError2 error) {
            Bundle params = new Bundle(this.baseParams);
            long duration = this.requestTime == 0 ? -1 : SystemClock.elapsedRealtime() - this.requestTime;
            params.putLong("load_dur", duration);
            String errorMsg = error.getErrorMsg();
            // An empty message falls back to the numeric error code, and anything longer than 99
            // characters is cut to its first 99, so a 150-character message loses its last 51.
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = String.valueOf(error.getErrorCode());
            }
            if (errorMsg.length() > 99) {
                errorMsg = errorMsg.substring(0, 99);
            }
            AdEventTracker.putNonEmptyString(params, "err", errorMsg);
            AdEventTracker.putNonEmptyString(params, "scene", this.adUnit.getPlacementId());
            AdEventTracker.logEvent("lib_ad_fail", params);
        }

        private void reportShowFailure(LoadedAd config, AdError2 error) {
            Bundle params = buildParams(config);
            AdEventTracker.putNonEmptyString(params, "err", error.getKey());
            AdEventTracker.logEvent("lib_ad_fail_show", params);
        }

        /**
         * Stores the ad and fill time before logging, so reportCallReturn can check this ad's
         * readiness and reportShow can measure fill-to-show time.
         */
        private void reportFill(LoadedAd config) {
            this.lastAd = config;
            this.fillTime = SystemClock.elapsedRealtime();
            Bundle params = buildParams(config);
            // A request at 1000 ms and a fill at 1450 ms give load_dur 450; with no recorded
            // request it is -1.
            long duration = this.requestTime == 0 ? -1 : this.fillTime - this.requestTime;
            params.putLong("load_dur", duration);
            AdEventTracker.logEvent("lib_ad_fill", params);
        }

        private void reportShow(LoadedAd config) {
            this.showTime = SystemClock.elapsedRealtime();
            Bundle params = buildParams(config);
            long loadDur = this.requestTime == 0 ? -1 : this.fillTime - this.requestTime;
            params.putLong("load_dur", loadDur);
            // With a request at 1000, a fill at 1450 and a show at 2000, fill_show_dur is 550 and
            // req_show_dur is 1000.
            params.putLong("fill_show_dur", this.showTime - this.fillTime);
            params.putLong("req_show_dur", this.showTime - this.requestTime);
            // A page stored by capturePage takes the place of the page buildParams already
            // resolved, since the put writes the same key.
            if (!TextUtils.isEmpty(this.currentPage)) {
                AdEventTracker.putNonEmptyString(params, "page", this.currentPage);
            } else {
                AdEventTracker.putNonEmptyString(params, "page", this.resolvePage(config));
            }
            AdEventTracker.logEvent("lib_ad_show", params);
        }

        private void reportRequest(AdCacheConfig session, Settings2 config) {
            // Stamps the time every later duration is measured from, then writes into the shared
            // bundle rather than a fresh one, so these keys carry into each later event until the
            // next request writes them again.
            this.requestTime = SystemClock.elapsedRealtime();
            AdEventTracker.putNonEmptyString(this.baseParams, "version", AdAnalyticsTracker.getVersionKey());
            AdEventTracker.putNonEmptyString(this.baseParams, "app_id", config.category);
            // id comes from the ad unit given to setAdUnit, while the config and unit keys come
            // from this request's settings.
            AdEventTracker.putNonEmptyString(this.baseParams, "id", this.adId);
            AdEventTracker.putNonEmptyString(this.baseParams, "conf_id", config.subtitle);
            AdEventTracker.putNonEmptyString(this.baseParams, "ad_type", String.valueOf(config.rows));
            AdEventTracker.putNonEmptyString(this.baseParams, "unit_id", config.tag);
            AdEventTracker.putNonEmptyString(this.baseParams, "load_method", String.valueOf(config.columns));
            AdEventTracker.putNonEmptyString(this.baseParams, "scene", this.adUnit.getPlacementId());
            AdEventTracker.putNonEmptyString(this.baseParams, "page", AdAnalyticsTracker.getCurrentPageName());
            AdEventTracker.putNonEmptyString(this.baseParams, "net", NetworkUtils.getNetworkTypeName(this.context));
            AdEventTracker.putNonEmptyString(this.baseParams, "net_available_1", String.valueOf(NetworkUtils.isNetworkAvailable(this.context, 1)));
            AdEventTracker.putNonEmptyString(this.baseParams, "net_available_2", String.valueOf(NetworkUtils.isNetworkAvailable(this.context, 2)));
            // Logs a copy, so later writes to baseParams do not reach the bundle handed to the
            // tracker.
            AdEventTracker.logEvent("lib_ad_request", new Bundle(this.baseParams));
        }

        /**
         * Captures the unit's id once; buildParams compares it against the loaded ad host's id.
         */
        public void setAdUnit(AdRequestManager unit) {
            this.adUnit = unit;
            this.adId = unit.getTitleSource();
        }
    }
}
