/*
 * Unity Ads interstitial tied to a random object id per instance. loadAd reports the request, then
 * loads with the stored ad markup and that id. The load listener records the first success or
 * failure through the shared loaded flag. doShow shows on the currently resumed activity and maps
 * Unity's show callbacks onto secondaryDelegate and tracker events. isReady reflects only a
 * successful load, because a failed load sets loaded but not loaded2.
 */
package galbetor;

import android.app.Activity;

import com.lanbelor.ads.utils.ActivityLifeAware;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.UUID;

public class UnityInterstitialAd extends ActivityAdBase implements ViewModelProvider2 {
    private String adMarkup;
    String objectId;
    private boolean loaded2;

    public UnityInterstitialAd(LoadableAd loadableAd, String adMarkup) {
        super(loadableAd);
        // The same id goes into both the load and the show options, which links this object's two
        // Unity calls.
        this.objectId = UUID.randomUUID().toString();
        this.loaded2 = false;
        // initAd runs before adMarkup is assigned, so it sees a null markup. It only logs.
        initAd();
        this.adMarkup = adMarkup;
    }

    protected void initAd() {
        AdLog.debug("UnityInterstitialAdinitAd");
        AdLog.info("UnityInterstitialAdplacementId = " + this.sdkPlacementId);
    }

    @Override
    public AdEventTracker3 getViewModel() {
        // The view model handed out is the same tracker that receives this ad's events.
        return this.tracker;
    }

    @Override
    public boolean isReady() {
        return this.loaded2;
    }

    @Override
    protected void releaseResources() {
        notifyListeners();
    }

    @Override
    public void doShow(Activity activity) {
        // The activity argument is not used. Showing needs the resumed activity from
        // ActivityLifeAware, and without one the failure below is reported and no show is
        // attempted.
        Activity resumedActivity = ActivityLifeAware.INSTANCE.getResumedActivity();
        if (resumedActivity != null) {
            final UnityAdsShowOptions unityAdsShowOptions = new UnityAdsShowOptions();
            unityAdsShowOptions.setObjectId(this.objectId);
            UnityAds.show(resumedActivity, this.sdkPlacementId, unityAdsShowOptions, new IUnityAdsShowListener() {
                public void onUnityAdsShowClick(String placementId) {
                    // A Unity click is reported to secondaryDelegate as onShown, together with the
                    // tracker's click event.
                    UnityInterstitialAd.this.secondaryDelegate.onShown(UnityInterstitialAd.this);
                    UnityInterstitialAd.this.tracker.onAdClick(UnityInterstitialAd.this);
                }

                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                    // Every completion state, skipped or finished, is reported as closed.
                    UnityInterstitialAd.this.secondaryDelegate.onClosed(UnityInterstitialAd.this);
                }

                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
                    // The error text joins the placement id and Unity's message with a space, for
                    // example "p1 timeout".
                    UnityInterstitialAd.this.secondaryDelegate.onFailed(UnityInterstitialAd.this, AdError2.create(UnityInterstitialAd.this, placementId + " " + message));
                }

                public void onUnityAdsShowStart(String placementId) {
                    // Show start drives these steps in order: the delegate's onClicked, the winner
                    // notice when the owner is a UnityBidAd, the impression event, the creator
                    // release, impression counting and revenue reporting.
                    UnityInterstitialAd.this.secondaryDelegate.onClicked(UnityInterstitialAd.this);
                    if (UnityInterstitialAd.this.ownerController instanceof UnityBidAd) {
                        ((UnityBidAd) UnityInterstitialAd.this.ownerController).notifyWinner();
                    }
                    UnityInterstitialAd.this.tracker.onAdImpression(UnityInterstitialAd.this);
                    UnityAdPlatformCreator.getInstance().release();
                    AdEventManager.getInstance().addAdImpression(UnityInterstitialAd.this);
                    AdRevenueReporter.INSTANCE.reportAdRevenue(UnityInterstitialAd.this);
                }
            });
            return;
        }
        // With no resumed activity, the show fails at once with a fixed message.
        this.secondaryDelegate.onFailed(this, AdError2.create(this, "RealAd is null."));
    }

    public void loadAd() {
        AdLog.debug("UnityInterstitialAdloadAd");
        // Request events go out before UnityAds.load starts, so they always come before any load
        // callback.
        this.primaryDelegate.onAdRequest(this);
        this.tracker.onAdRequested(this);
        UnityAdsLoadOptions unityAdsLoadOptions = new UnityAdsLoadOptions();
        unityAdsLoadOptions.setAdMarkup(this.adMarkup);
        unityAdsLoadOptions.setObjectId(this.objectId);
        UnityAds.load(this.sdkPlacementId, unityAdsLoadOptions, new IUnityAdsLoadListener() {
            public void onUnityAdsAdLoaded(String placementId) {
                // The first load callback to arrive sets loaded, so a later success or failure for
                // this instance is ignored.
                if (!UnityInterstitialAd.this.loaded) {
                    UnityInterstitialAd.this.loaded = true;
                    // Only success sets loaded2, and isReady returns that flag.
                    UnityInterstitialAd.this.loaded2 = true;
                    UnityInterstitialAd.this.primaryDelegate.onAdLoadSuccess(UnityInterstitialAd.this);
                    UnityInterstitialAd.this.tracker.onAdFilled(UnityInterstitialAd.this);
                }
            }

            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
                if (!UnityInterstitialAd.this.loaded) {
                    // Failure also sets loaded, so isReady stays false and any later success is
                    // ignored.
                    UnityInterstitialAd.this.loaded = true;
                    UnityInterstitialAd.this.primaryDelegate.onAdLoadFailure(UnityInterstitialAd.this, AdError2.create(UnityInterstitialAd.this, message));
                }
            }
        });
    }
}
