/*
 * Loads an adaptive or medium-rectangle banner through the Mobile Ads SDK and relays its events.
 * The constructor builds the AdView and its listeners in initAd, and loadAd sends a request. The
 * listener turns SDK callbacks into delegate and tracker calls, and the shown flag lets only the
 * first of load success or failure reach the primary delegate. Paid events go to the impression
 * tracker made at the latest impression and are also reported through AdMobUtils.
 */
package galbetor;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

public class AdmobBanner extends AbstractViewAd implements ViewModelProvider2 {
    private AdView adView2;
    private AdImpressionTracker impressionTracker = null;
    private final String tag = AdmobBanner.class.getSimpleName();

    @Override
    public AdEventTracker3 getViewModel() {
        return this.tracker;
    }

    protected void onAdResume() {
    }

    public AdmobBanner(LoadableAd loadableAd) {
        super(loadableAd);
        initAd();
    }

    public void loadAd() {
        AdLog.debug(this.tag + " loadAd");
        // The request is built from the banner settings; the delegate hears of it before it is
        // sent and the tracker after.
        AdRequest buildAdRequest = AdMobUtils.buildAdRequest(getBannerAdConfig());
        this.primaryDelegate.onAdRequest(this);
        this.adView2.loadAd(buildAdRequest);
        this.tracker.onAdRequested(this);
    }

    @Override
    protected void releaseResources() {
        // The AdView is destroyed only while the host is not loaded; listeners are notified either
        // way.
        if (!getAdHost().isLoaded()) {
            AdView adView = this.adView2;
            if (adView != null) {
                adView.destroy();
            }
        }
        notifyListeners();
    }

    protected void initAd() {
        AdLog.debug(this.tag + " initAd");
        // Calling initAd again destroys the previous AdView before creating a new one.
        AdView adView = this.adView2;
        if (adView != null) {
            adView.destroy();
            this.adView2 = null;
        }
        // A bannerSize of 1003 gives a fixed MEDIUM_RECTANGLE; any other value uses the size
        // AdMobUtils computes for the app context.
        AdSize adSize = this.bannerSize != 1003 ? AdMobUtils.getBannerAdSize(getAppContext2()) : AdSize.MEDIUM_RECTANGLE;
        this.adView2 = new AdView(getAppContext2());
        this.adView2.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                // Paid events that arrive before the first impression have no tracker yet and are
                // only reported through AdMobUtils.
                if (AdmobBanner.this.impressionTracker != null) {
                    AdmobBanner.this.impressionTracker.onAdValuePaid(adValue, AdmobBanner.this);
                }
                AdMobUtils.reportAdValue(AdmobBanner.this, adValue);
            }
        });
        this.adView2.setAdSize(adSize);
        this.adView2.setAdUnitId(getAdUnitId());
        AdLog.info(this.tag + " placementId = " + this.sdkPlacementId);
        this.adView2.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                AdmobBanner.this.tracker.onAdClick(AdmobBanner.this);
            }

            @Override
            public void onAdClosed() {
                AdmobBanner.this.secondaryDelegate.onClosed(AdmobBanner.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (!AdmobBanner.this.shown) {
                    AdmobBanner.this.shown = true;
                    AdLoadListener3 adListener = AdmobBanner.this.primaryDelegate;
                    AdmobBanner admobBanner = AdmobBanner.this;
                    adListener.onAdLoadFailure(admobBanner, AdError2.create(admobBanner, loadAdError.getCode(), loadAdError.getMessage()));
                }
            }

            @Override
            public void onAdImpression() {
                AdmobBanner.this.tracker.onAdImpression(AdmobBanner.this);
                AdmobBanner admobBanner = AdmobBanner.this;
                // Each impression replaces the tracker, so later paid events go to the newest one.
                admobBanner.impressionTracker = new AdImpressionTracker(admobBanner.tracker);
                AdmobBanner.this.impressionTracker.onAdImpression(AdmobBanner.this);
            }

            @Override
            public void onAdLoaded() {
                if (!AdmobBanner.this.shown) {
                    AdmobBanner.this.shown = true;
                    AdmobBanner admobBanner = AdmobBanner.this;
                    // The view is bound before success is reported, so the delegate can show it at
                    // once; later load callbacks are ignored because shown is already set.
                    admobBanner.bindView2(admobBanner.adView2);
                    AdmobBanner.this.primaryDelegate.onAdLoadSuccess(AdmobBanner.this);
                    AdmobBanner.this.tracker.onAdFilled(AdmobBanner.this);
                }
            }

            @Override
            public void onAdOpened() {
                AdmobBanner.this.secondaryDelegate.onShown(AdmobBanner.this);
            }
        });
        ErrorRouter.dispatchEvent(this.ownerController, this);
    }
}
