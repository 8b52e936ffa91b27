/*
 * Turns ad lifecycle callbacks into analytics events logged through AdEventTracker. Each callback
 * passes to a private AdEventReporter, which builds a base Bundle at request time with version,
 * ids, scene, page and network state. Every later event starts from a copy of that bundle. The
 * reporter keeps request, fill and show times from SystemClock.elapsedRealtime so that fill, show,
 * failure and call-return events can carry durations, with -1 where no request has been seen.
 * setAdConfig must run before any event is logged, because every event reads the config's
 * identifier for its scene.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.utils.ActivityLifeAware;

import java.util.Arrays;
import java.util.List;

public class AdAnalyticsListener implements AdCallback3 {
    /**
     * One reporter per listener, so its timestamps and base bundle are shared by all of this
     * listener's callbacks.
     */
    private final AdEventReporter reporter = new AdEventReporter();

    /**
     * Guards onAdDismissed so that the call-return event is logged at most once for this listener.
     */
    private volatile boolean initialized;

    /**
     * Gives the simple class name of the activity ActivityLifeAware reports as current, or null
     * when there is none; events use it as their page field.
     */
    public static String getCurrentPageName() {
        Activity activity = ActivityLifeAware.INSTANCE.getCurrentActivity();
        if (activity == null) {
            return null;
        }
        return activity.getClass().getSimpleName();
    }

    /**
     * The SDK version string with "_v3" appended, written as the version field at each request.
     */
    public static String getVersionTag() {
        return AdSdkInfo.getInstance().getSdkVersionString() + "_v3";
    }

    @Override
    public void onResult(@NonNull ResultEvent pResultEvent) {
    }

    @Override
    public void onAdShown(@NonNull AdObject pAdRequest) {
        reporter.reportShown(pAdRequest);
    }

    @Override
    public void onAdLoaded2(@NonNull AdObject pAdRequest) {
    }

    @Override
    public void onAdImpression(@NonNull AdObject pAdRequest) {
        // The impression callback records the fill: it stores the ad and the fill time that later
        // show and call-return events use.
        reporter.reportFilled(pAdRequest);
    }

    @Override
    public void onAdClicked(@NonNull AdObject pAdRequest) {
        reporter.reportClick(pAdRequest);
    }

    @Override
    public void onUserEarnedReward(@NonNull AdObject pAdRequest) {
    }

    @Override
    public void onAdClosed(@NonNull AdObject pAdRequest) {
        reporter.reportClose(pAdRequest);
    }

    /**
     * The request report of an AdManager is a ConfigOptions; it carries the ids the request event
     * logs.
     */
    @Override
    public void onAdLoaded(@Nullable AdRequestBase pRequestChain, @NonNull AdInfo2 pRequestInfo) {
        if (pRequestInfo instanceof ConfigOptions) {
            reporter.reportRequest(pRequestChain, (ConfigOptions) pRequestInfo);
        }
    }

    @Override
    public void onAdClosed() {
        // Only captures the current page; the show event later prefers this stored name over a
        // fresh lookup.
        reporter.capturePage();
    }

    @Override
    public void onAdFailed(@Nullable AdObject pAdRequest, @NonNull Emitter pError) {
        reporter.reportLoadFailed(pAdRequest, pError);
    }

    @Override
    public void onAdShowFailed(@NonNull AdObject pAdRequest, @NonNull AdError2 pError) {
        reporter.reportShowFailed(pAdRequest, pError);
    }

    @Override
    public void onAdDismissed() {
        if (!initialized) {
            initialized = true;
            reporter.reportCallReturn();
        }
    }

    public void setAdConfig(@NonNull AdManager pAdConfig) {
        reporter.setAdConfig(pAdConfig);
    }

    @Override
    public void onAdFailed(@Nullable AdRequestBase pRequestChain, @NonNull AdInfo2 pRequestInfo) {
        // A failed request logs the same request event as a loaded one, restamping the request
        // time and the base fields.
        if (pRequestInfo instanceof ConfigOptions) {
            reporter.reportRequest(pRequestChain, (ConfigOptions) pRequestInfo);
        }
    }

    private static class AdEventReporter {
        /**
         * Last ad reported as filled; reportCallReturn checks whether it is ready.
         */
        @Nullable
        private AdObject loadedAd;
        /**
         * Timestamps in milliseconds from SystemClock.elapsedRealtime; zero means the matching
         * event has not happened yet.
         */
        private long fillTime;
        private long requestTime;
        private long showTime;
        /**
         * Page taken when the no-argument onAdClosed fires; it is kept until the next capture.
         */
        private @Nullable
        String pageName;

        private @NonNull
        AdManager adConfig;

        /**
         * Title of the listener's config, used as the base id and to tell when an ad belongs to a
         * different config.
         */
        private @NonNull
        String configId;

        private final @NonNull
        Context appContext;
        private final @NonNull
        Bundle baseBundle;

        private AdEventReporter() {
            appContext = GlobalConfig.getInstance().getGlobalContext();
            baseBundle = new Bundle();
        }

        private @NonNull
        Bundle buildEventBundle(@Nullable AdObject adRequest) {
            // Copying keeps per-event keys out of baseBundle; page and network are read again
            // here, replacing the values taken at request time.
            Bundle bundle = new Bundle(baseBundle);
            String pageName = resolvePageName(adRequest);
            AdEventTracker.putNonEmptyString(bundle, "page", pageName);

            AdEventTracker.putNonEmptyString(bundle, "net", NetworkUtils.getNetworkTypeName(appContext));

            AdEventTracker.putNonEmptyString(bundle, "net_available_1", String.valueOf(
                    NetworkUtils.isNetworkAvailable(appContext, 1)));
            AdEventTracker.putNonEmptyString(bundle, "net_available_2", String.valueOf(
                    NetworkUtils.isNetworkAvailable(appContext, 2)));

            if (adRequest != null) {
                // The platform key carries getRetryCount() as text.
                AdEventTracker.putNonEmptyString(bundle, "platform", String.valueOf(adRequest.getRetryCount()));
                AdEventTracker.putNonEmptyString(bundle, "placement_id", adRequest.getPlacement());
                AdEventTracker.putNonEmptyString(bundle, "scene", adConfig.getIdentifier().getValue());

                // The ad's own config (its settings and unit) is read from the LoadedAd side of a
                // controller of the chain.
                if (adRequest instanceof ChainController && adRequest instanceof LoadedAd) {
                    AdManager adSlot = (AdManager) ((ChainController) adRequest).getAdContainer();
                    if (adSlot != null) {
                        String conFigId = adSlot.getTitle();
                        // Ids are replaced only when the ad's container has a non-empty title that
                        // differs from configId. With configId "A" and title "B", id becomes "B",
                        // and conf_id, ad_type, unit_id and load_method come from the ad's own
                        // config, while unit_id_4_cache is still the listener config's key.
                        if (!TextUtils.isEmpty(conFigId) && !TextUtils.equals(conFigId, this.configId)) {
                            LoadedAd loadedAd = (LoadedAd) adRequest;
                            AdEventTracker.putNonEmptyString(bundle, "id", conFigId);
                            AdEventTracker.putNonEmptyString(bundle, "conf_id", loadedAd.getAdConfig().subtitle);
                            AdEventTracker.putNonEmptyString(bundle, "ad_type", String.valueOf(loadedAd.getAdConfig().rows));
                            AdEventTracker.putNonEmptyString(bundle, "unit_id", loadedAd.getAdUrl());
                            AdEventTracker.putNonEmptyString(bundle, "load_method", String.valueOf(loadedAd.getAdConfig().columns));
                            AdEventTracker.putNonEmptyString(bundle, "unit_id_4_cache", adConfig.getAdKey());
                        }
                    }
                }
            }
            return bundle;
        }

        private void reportClick(@NonNull AdObject pAdRequest) {
            AdEventTracker.logEvent("lib_ad_click", buildEventBundle(pAdRequest));
        }

        private void reportClose(@NonNull AdObject pAdRequest) {
            AdEventTracker.logEvent("lib_ad_close", buildEventBundle(pAdRequest));
        }

        private void reportLoadFailed(@Nullable AdObject pAdRequest, @NonNull Emitter pError) {
            // Starts from baseBundle, not buildEventBundle, so page and network are those of the
            // last request. load_dur is measured up to now: a request at 1000 ms and a failure at
            // 1450 ms gives 450, or -1 before any request.
            Bundle bundle = new Bundle(baseBundle);
            bundle.putLong("load_dur", requestTime == 0L ? -1L : SystemClock.elapsedRealtime() - requestTime);
            String msg = pError.getErrorMsg();
            // An empty message falls back to the numeric error code, and the text is then cut to
            // its first 99 characters.
            if (TextUtils.isEmpty(msg)) {
                msg = String.valueOf(pError.getErrorCode());
            }
            if (msg.length() > 99) msg = msg.substring(0, 99);
            AdEventTracker.putNonEmptyString(bundle, "err", msg);
            AdEventTracker.putNonEmptyString(bundle, "scene", adConfig.getIdentifier().getValue());
            AdEventTracker.logEvent("lib_ad_fail", bundle);
        }

        private void reportShowFailed(@NonNull AdObject pAdRequest, @NonNull AdError2 pError) {
            Bundle bundle = buildEventBundle(pAdRequest);
            // The show error's key is added after the common fields.
            AdEventTracker.putNonEmptyString(bundle, "err", pError.getKey());
            AdEventTracker.logEvent("lib_ad_fail_show", bundle);
        }

        private void reportFilled(@NonNull AdObject pAdRequest) {
            // The ad is kept for reportCallReturn, and the fill time is kept for the show event's
            // durations.
            loadedAd = pAdRequest;
            fillTime = SystemClock.elapsedRealtime();
            Bundle bundle = buildEventBundle(pAdRequest);
            bundle.putLong("load_dur", requestTime == 0L ? -1L : fillTime - requestTime);
            AdEventTracker.logEvent("lib_ad_fill", bundle);
        }

        private void reportShown(@NonNull AdObject pAdRequest) {
            showTime = SystemClock.elapsedRealtime();
            Bundle bundle = buildEventBundle(pAdRequest);
            // Here load_dur is the span from request to fill, not to show: request 1000, fill 1400
            // and show 1700 give load_dur 400, fill_show_dur 300 and req_show_dur 700. If the fill
            // or request time is still zero, the matching difference is the raw show timestamp.
            bundle.putLong("load_dur", requestTime == 0L ? -1L : fillTime - requestTime);
            bundle.putLong("fill_show_dur", showTime - fillTime);
            bundle.putLong("req_show_dur", showTime - requestTime);
            // A page stored by capturePage takes precedence over the one buildEventBundle already
            // put in the bundle.
            if (!TextUtils.isEmpty(pageName)) {
                AdEventTracker.putNonEmptyString(bundle, "page", pageName);
            } else {
                String pageName = resolvePageName(pAdRequest);
                AdEventTracker.putNonEmptyString(bundle, "page", pageName);
            }
            AdEventTracker.logEvent("lib_ad_show", bundle);
        }

        private @Nullable
        String resolvePageName(@Nullable AdObject adRequest) {
            // For widths 3, 4 and 8 (the ad type of a LoadedAd) the page is the activity under the
            // top one; null with fewer than two activities.
            if (adRequest instanceof LoadedAd && Arrays.asList(3, 4, 8).contains(((LoadedAd) adRequest).getAdWidth())) {
                List<Activity> activities = ActivityLifeAware.INSTANCE.getActivities();
                if (activities.size() > 1) {
                    return activities.get(activities.size() - 2).getClass().getSimpleName();
                }
                return null;
            } else {
                return getCurrentPageName();
            }
        }

        private void reportRequest(@Nullable AdRequestBase pRequestChain, @NonNull ConfigOptions pRequestInfo) {
            // Restamps the request time, so every later duration counts from the latest request.
            requestTime = SystemClock.elapsedRealtime();

            // These writes go to baseBundle itself, so every later event of this reporter inherits
            // them until the next request writes them again.
            AdEventTracker.putNonEmptyString(baseBundle, "version", getVersionTag());
            AdEventTracker.putNonEmptyString(baseBundle, "app_id", pRequestInfo.appId);
            // The id is the config title from setAdConfig, not a field of the request info.
            AdEventTracker.putNonEmptyString(baseBundle, "id", configId);
            AdEventTracker.putNonEmptyString(baseBundle, "conf_id", pRequestInfo.configId);
            AdEventTracker.putNonEmptyString(baseBundle, "ad_type", String.valueOf(pRequestInfo.adType));
            AdEventTracker.putNonEmptyString(baseBundle, "unit_id", pRequestInfo.unitId);
            AdEventTracker.putNonEmptyString(baseBundle, "load_method", String.valueOf(pRequestInfo.loadMethod));
            AdEventTracker.putNonEmptyString(baseBundle, "scene", adConfig.getIdentifier().getValue());

            String pageName = getCurrentPageName();
            AdEventTracker.putNonEmptyString(baseBundle, "page", pageName);

            AdEventTracker.putNonEmptyString(baseBundle, "net", NetworkUtils.getNetworkTypeName(appContext));

            AdEventTracker.putNonEmptyString(baseBundle, "net_available_1", String.valueOf(
                    NetworkUtils.isNetworkAvailable(appContext, 1)));
            AdEventTracker.putNonEmptyString(baseBundle, "net_available_2", String.valueOf(
                    NetworkUtils.isNetworkAvailable(appContext, 2)));

            // A copy is logged, so later writes to baseBundle do not change the bundle that was
            // logged.
            AdEventTracker.logEvent("lib_ad_request", new Bundle(baseBundle));
        }

        private void reportCallReturn() {
            // True only when the filled ad is an ActivityCallback reporting ready; false before
            // any fill.
            boolean isLoaded = loadedAd != null && loadedAd instanceof ActivityCallback && ((ActivityCallback) loadedAd).isReady();
            Bundle bundle = new Bundle(baseBundle);
            // Time from the latest request to this call, or -1 if no request has been seen.
            bundle.putLong("req_call_return_dur", requestTime == 0L ? -1L : SystemClock.elapsedRealtime() - requestTime);
            AdEventTracker.putNonEmptyString(bundle, "is_loaded", String.valueOf(isLoaded));
            AdEventTracker.putNonEmptyString(bundle, "scene", adConfig.getIdentifier().getValue());
            AdEventTracker.putNonEmptyString(bundle, "page", AdAnalyticsListener.getCurrentPageName());
            AdEventTracker.logEvent("lib_ad_call_return", bundle);
        }

        private void capturePage() {
            pageName = getCurrentPageName();
        }

        public void setAdConfig(@NonNull AdManager pAdConfig) {
            // Replacing the config changes the scene of every later event and which ads count as
            // belonging to a different config.
            adConfig = pAdConfig;
            configId = pAdConfig.getTitle();
        }
    }
}
