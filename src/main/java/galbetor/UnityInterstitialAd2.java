/*
 * Loads and shows a Unity Ads interstitial for the placementId it inherits. loadAd reports the
 * request, then calls UnityAds.load. Only the first load callback is acted on, and it reports
 * success or failure to adLoadListener. doShow shows the ad on whichever activity is currently
 * resumed and passes the show, click, close and failure events on to adListener.
 */
package galbetor;

import android.app.Activity;

import com.lanbelor.ads.utils.ActivityLifeAware;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;

public class UnityInterstitialAd2 extends ActivityAdBase {
    /**
     * Unlike the inherited loaded flag, which either load outcome sets, this becomes true only on
     * success, and it is what isLoaded returns.
     */
    private boolean loaded3 = false;

    public UnityInterstitialAd2(LoadableAd controller) {
        super(controller);
        // initAd only logs, so building the object neither loads nor shows anything; loadAd must
        // be called separately.
        initAd();
    }

    @Override
    public boolean isLoaded() {
        return loaded3;
    }

    @Override
    protected void releaseResources() {
        releaseAd();
    }

    @Override
    public void doShow(Activity activity) {
        Activity currentActivity3 = ActivityLifeAware.INSTANCE.getResumedActivity();
        if (currentActivity3 != null) {
            UnityAds.show(currentActivity3, placementId, new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    AdLogger.debug("UnityInterstitialAd"+"onUnityAdsShowFailure：" + placementId + " " + message);
                    adListener.onFailed(UnityInterstitialAd2.this, AdError2.create(UnityInterstitialAd2.this, placementId + " " + message));
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                    AdLogger.debug("UnityInterstitialAd"+"onUnityAdsShowStart：" + placementId);
                    adListener.onShown(UnityInterstitialAd2.this);
                }

                @Override
                public void onUnityAdsShowClick(String placementId) {
                    AdLogger.debug("UnityInterstitialAd"+"onUnityAdsShowClick：" + placementId);
                    adListener.onClicked(UnityInterstitialAd2.this);
                }

                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    AdLogger.debug("UnityInterstitialAd"+"onUnityAdsShowComplete：" + placementId);
                    // Completion is reported as a close whatever the completion state, so skipped
                    // and finished views look the same to the listener.
                    adListener.onClosed(UnityInterstitialAd2.this);
                }
            });
        } else {
            adListener.onFailed(this, AdError2.create(this, "RealAd is null."));
        }
    }


    public void loadAd() {
        AdLogger.debug("UnityInterstitialAd"+"loadAd");
        // The request is reported before UnityAds.load, so listeners see it even if loading fails
        // straight away.
        adLoadListener.onAdRequest(this);
        UnityAds.load(placementId, new UnityAdsLoadOptions(), new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // The inherited loaded flag lets only the first load callback through, so a late
                // second callback cannot report a second outcome.
                if (!loaded) {
                    loaded = true;
                    loaded3 = true;
                    adLoadListener.onAdLoadSuccess(UnityInterstitialAd2.this);
                }
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                if (!loaded) {
                    // Failure sets loaded but not loaded3, so isLoaded stays false while any
                    // further load callbacks are still ignored.
                    loaded = true;
                    adLoadListener.onAdLoadFailure(UnityInterstitialAd2.this, AdError2.create(UnityInterstitialAd2.this, message));
                }
            }
        });
    }

    protected void initAd() {
        AdLogger.debug("UnityInterstitialAd"+"initAd");
        AdLogger.info("UnityInterstitialAd"+"placementId = " + placementId);
    }
}
