/*
 * Adapts a Pangle interstitial to the ad base class. loadAd notifies primaryDelegate and the
 * tracker, then starts the SDK load with this object as listener; the first onAdLoaded or onError
 * reports success or failure. When the owner's ad type is 50043, a successful load first reads the
 * bid price and reports it. doShow attaches this object as interaction listener and shows the ad.
 */
package galbetor;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;

import java.util.List;

public class PangleInterstitialAd extends ActivityAdBase implements PAGInterstitialAdLoadListener, PAGInterstitialAdInteractionListener, Destroyable, ViewModelProvider2 {
    private PAGInterstitialAd ad;
    /**
     * loadAd sets this to false and every onAdLoaded sets it to true; isReady needs it together
     * with a non-null ad.
     */
    private boolean adLoaded = false;

    public PangleInterstitialAd(LoadableAd loadable) {
        super(loadable);
    }

    /**
     * Parses the price entry of the ad's media extra info. Any failure, such as no map, no entry
     * or non-numeric text, is logged and leaves -1.0. The price, for example 1.25 from "1.25",
     * becomes the ecpm of this ad and of the owner, which must be a PangleBiddingAd or the cast
     * throws.
     */
    private void updatePrice() {
        PangleAd tTFullScreenVideoAdWrapper = this.ad;
        if (tTFullScreenVideoAdWrapper != null) {
            double price = -1.0d;
            try {
                price = Double.parseDouble(tTFullScreenVideoAdWrapper.getMediaExtraInfo().get("price").toString());
            } catch (Exception e) {
                AdLogger.logConfig("TT-International Interstitial get price failed : price = " + (this.ad.getMediaExtraInfo() == null ? null : this.ad.getMediaExtraInfo().get("price")), e);
            }
            setEcpm(price);
            PangleBiddingAd ttbAdWrapper = (PangleBiddingAd) ownerController;
            ttbAdWrapper.setEcpm(price);
            ttbAdWrapper.reportAdEvent(this);
            // Each non-null listener of the owner then hears onBidSuccess with the owner.
            for (AdItem listener : (List<AdItem>) ttbAdWrapper.getListeners()) {
                if (listener != null) {
                    listener.onBidSuccess(ttbAdWrapper);
                }
            }
        }
    }

    @Override
    public AdEventTracker3 getViewModel() {
        return tracker;
    }

    @Override
    public boolean isReady() {
        return adLoaded && ad != null;
    }

    @Override
    protected void releaseResources() {
        // The reference is dropped before listeners are notified, and they are notified even when
        // no ad was held.
        if (ad != null) {
            ad = null;
        }
        notifyListeners();
    }

    @Override
    public void doShow(Activity context) {
        // Needs a loaded ad, because ad is used without a null check; the listener is set before
        // show so that no callback is missed.
        ad.setAdInteractionListener(this);
        ad.show(context);
    }

    /**
     * A loss passes winPrice with code 102 and an empty string; with no ad, nothing is sent.
     */
    public void notifyBidResult(double winPrice, boolean isWin) {
        if (isWin && ad != null) {
            ad.win(winPrice);
        } else if (!isWin && ad != null) {
            ad.loss(winPrice, "102", "");
        }
    }

    public void loadAd() {
        adLoaded = false;
        primaryDelegate.onAdRequest(this);
        tracker.onAdRequested(this);
        PAGInterstitialAd.loadAd(getAdUnitId(), new PAGInterstitialRequest(), this);
    }

    @Override // com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
    public void onAdLoaded(PAGInterstitialAd interstitialAd) {
        adLoaded = true;
        // Only a result that arrives while the inherited loaded flag is false counts; loadAd does
        // not clear that flag.
        if (!loaded) {
            loaded = true;
            ad = interstitialAd;
            // The price is set before onAdLoadSuccess, so the ecpm is already in place when the
            // delegates hear of the load.
            if (ownerController.getAdType() == 50043) {
                updatePrice();
            }
            primaryDelegate.onAdLoadSuccess(this);
            tracker.onAdFilled(this);
        }
    }

    @Override // com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
    public void onAdClicked() {
        // The listener always hears of clicks; the tracker only for platform 50043.
        secondaryDelegate.onClicked(this);
        if (platformId == 50043) {
            tracker.onAdClick(this);
        }
    }

    @Override // com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
    public void onAdDismissed() {
        secondaryDelegate.onClosed(this);
    }

    @Override // com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
    public void onAdShowed() {
        secondaryDelegate.onShown(this);
        // The impression, the impression count and the revenue are recorded only for platform
        // 50043.
        if (platformId == 50043) {
            tracker.onAdImpression(this);
            AdEventManager.getInstance().addAdImpression(this);
            AdRevenueReporter.INSTANCE.reportAdRevenue(this);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (!loaded) {
            loaded = true;
            primaryDelegate.onAdLoadFailure(this, AdError2.create(this, errorCode, errorMsg));
        }
    }
}
