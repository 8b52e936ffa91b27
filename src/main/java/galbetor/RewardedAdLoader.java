/*
 * Loads a Google rewarded ad for this controller's ad unit and keeps it once loaded. The
 * constructor runs initAd, loadAd starts the request with a RewardedLoadCallback, and that
 * callback stores the ad and installs RewardedContentCallback for display events.
 */
package galbetor;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

//Admob激励视频广告
public class RewardedAdLoader extends BaseAdController2 implements ViewModelProvider2 {

    private final String logTag = RewardedAdLoader.class.getSimpleName() + ":";

    /**
     * Field initializers run after the superclass constructor, so this wraps whatever tracker
     * that constructor already set.
     */
    AdImpressionTracker viewModel2 = new AdImpressionTracker(tracker);

    RewardedAd rewardedAd;

    @Override
    public AdEventTracker3 getViewModel() {
        return tracker;
    }

    public RewardedAdLoader(LoadableAd nativeAdController) {
        super(nativeAdController);
        initAd();
    }


    @Override
    public boolean isReady() {
        // Becomes true only after RewardedLoadCallback.onAdLoaded stores the ad.
        return rewardedAd != null;
    }

    @Override
    protected void releaseResources() {
        notifyListeners();
    }

    public void loadAd() {
        AdLogger.debug(logTag + " loadAd");
        AdRequest request = AdMobUtils.buildAdRequest(null);
        String placementId = getAdUnitId();
        AdLogger.info(logTag + " placementId = " + placementId);
        // The request is reported to the primary delegate before loading and to the tracker after
        // the load call returns.
        primaryDelegate.onAdRequest(this);
        RewardedAd.load(getAppContext2(), getAdUnitId()
                , request, new RewardedLoadCallback(this));
        tracker.onAdRequested(this);
    }


    protected void initAd() {
        AdLogger.debug(logTag + " initAd");
        ErrorRouter.dispatchEvent(ownerController, this);
    }


}
