/*
 * Wraps an AdMob interstitial for the ad framework. loadAd requests one through
 * InterstitialAd.load, and the shared loaded flag lets only the first load result reach
 * primaryDelegate and tracker. On success the ad is stored, which makes isReady true and lets
 * doShow display it. Paid events go to the impression tracker and AdMobUtils, and full-screen
 * events go to secondaryDelegate and the trackers. The constructor builds the impression tracker
 * from the inherited tracker, then runs initAd, which logs and dispatches through ErrorRouter.
 */
package galbetor;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * admob插屏。
 */

public class AdmobInterstitialAd2 extends ActivityAdBase implements ViewModelProvider2 {
    private InterstitialAd interstitialAd;
    /**
     * Built once in the constructor from the inherited tracker; it receives paid-value and
     * impression events.
     */
    private AdImpressionTracker impressionTracker;

    public AdmobInterstitialAd2(LoadableAd ad) {
        super(ad);
        impressionTracker = new AdImpressionTracker(tracker);
        // Called last in the constructor, after the superclass and impressionTracker are set up.
        initAd();
    }

    @Override
    public AdEventTracker3 getViewModel() {
        return tracker;
    }
    @Override
    public boolean isReady() {
        // True only after onAdLoaded has stored an ad; a failed load leaves it false.
        return interstitialAd != null;
    }

    @Override
    protected void releaseResources() {
        notifyListeners();
    }

    @Override
    public void doShow(final Activity activity) {
        // Requires isReady(): before a successful load the field is null and this call throws
        // NullPointerException.
        interstitialAd.show(activity);
    }

    public void loadAd() {
        AdLogger.debug("AdmobInterstitialAd：loadAd");
        AdRequest request = AdMobUtils.buildAdRequest(getConfig());
        // The request is reported before loading starts; tracker.onAdRequested runs after the
        // asynchronous load has been scheduled, not after it finishes.
        primaryDelegate.onAdRequest(this);
        InterstitialAd.load(getAppContext2(), getAdUnitId(), request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The interstitialAd field stays null until
                // an ad is loaded.
                if (loaded) {
                    return;
                }
                // The loaded flag is shared with onAdFailedToLoad, so only the first result of
                // either kind is handled; nothing here resets it, so later load results on this
                // instance are ignored.
                loaded = true;
                AdmobInterstitialAd2.this.interstitialAd = interstitialAd;
                // Both listeners are attached before success is reported, so an ad shown right
                // after onAdLoadSuccess already delivers its events.
                interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        impressionTracker.onAdValuePaid(adValue, AdmobInterstitialAd2.this);
                        AdMobUtils.reportAdValue(AdmobInterstitialAd2.this, adValue);
                    }
                });
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        secondaryDelegate.onClosed(AdmobInterstitialAd2.this);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Show failures go to secondaryDelegate rather than primaryDelegate, with
                        // the SDK's code and message wrapped in AdError2.
                        secondaryDelegate.onFailed(AdmobInterstitialAd2.this, AdError2.create(AdmobInterstitialAd2.this, adError.getCode(), adError.getMessage()));
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }

                    @Override
                    public void onAdImpression() {
                        secondaryDelegate.onClicked(AdmobInterstitialAd2.this);
                        tracker.onAdImpression(AdmobInterstitialAd2.this);
                        impressionTracker.onAdImpression(AdmobInterstitialAd2.this);
                    }

                    @Override
                    public void onAdClicked() {
                        secondaryDelegate.onShown(AdmobInterstitialAd2.this);
                        tracker.onAdClick(AdmobInterstitialAd2.this);
                    }
                });
                primaryDelegate.onAdLoadSuccess(AdmobInterstitialAd2.this);
                tracker.onAdFilled(AdmobInterstitialAd2.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (loaded) {
                    return;
                }
                loaded = true;
                primaryDelegate.onAdLoadFailure(AdmobInterstitialAd2.this, AdError2.create(AdmobInterstitialAd2.this, loadAdError.getCode(), loadAdError.getMessage()));
            }
        });
        tracker.onAdRequested(this);
    }

    protected void initAd() {
        AdLogger.debug("AdmobInterstitialAd：initAd");
        AdLogger.info("AdmobInterstitialAd：placementId = " + sdkPlacementId);
        ErrorRouter.dispatchEvent(ownerController, this);
    }
}
