/*
 * Loads and shows a full-screen video ad through the ad SDK, relaying SDK callbacks to the load
 * listener, the interaction listener and the event tracker. loadAd builds a request slot and
 * starts the load, and the SDK answers with onError or onFullScreenVideoAdLoad. The shared
 * loadHandled flag lets only the first answer reach the load listener. The loaded ad is kept in
 * fullScreenAd, which showAd, sendBiddingResult and reportPrice use afterwards. When the platform
 * id is 50043, a successful load also publishes a bid price to the bidding controller, and shows
 * and clicks are tracked.
 */
package galbetor;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.tools.AppUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoAd extends ResumeGatedAd implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener, ValueProvider {
    /**
     * Set true by every success callback, even one that loadHandled then ignores. Reset at the
     * start of each loadAd.
     */
    private boolean adLoaded2 = false;
    private TTAdNative adNative;
    private TTFullScreenVideoAd fullScreenAd;

    @Override
    public boolean isReady() {
        return this.adLoaded2;
    }

    @Nullable
    @Override
    public AdEventTracker3 provide() {
        return this.eventTracker;
    }

    @Override
    protected void destroyAd() {
        TTFullScreenVideoAd ad = this.fullScreenAd;
        if (ad != null) {
            this.fullScreenAd = null;
        }
        notifyDestroyed();
    }

    @Override
    public void showAd(@NonNull Activity activity) {
        // Needs a prior successful load, because fullScreenAd is null before one and after
        // destroyAd.
        this.fullScreenAd.showFullScreenVideoAd(activity);
    }

    public FullScreenVideoAd(@NonNull AdController adController) {
        super(adController);
        createAdNative2();
    }

    protected void createAdNative2() {
        this.adNative = TTAdSdk.getAdManager().createAdNative(getAdContext());
    }

    public void sendBiddingResult(double d, boolean z) {
        // Reports the auction result with price d: win when z is true, loss otherwise. Does
        // nothing when no ad is stored.
        if (z) {
            TTFullScreenVideoAd ad = this.fullScreenAd;
            if (ad != null) {
                ad.win(d);
                return;
            }
            return;
        }
        TTFullScreenVideoAd ad = this.fullScreenAd;
        if (ad != null) {
            ad.loss(d, "102", "");
        }
    }

    public void loadAd() {
        // Cleared before the request so that isReady stays false until a success callback arrives.
        this.adLoaded2 = false;
        // Asks for images at the full phone screen width and height, and sends the device id as
        // the user id.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(getPlacementId()).setSupportDeepLink(true).setUserID(AdTrackingHelper.getDeviceId(getAdContext())).setImageAcceptedSize(AppUtil.getPhoneScreenWidth(getAdContext()), AppUtil.getPhoneScreenHeight(getAdContext())).build();
        this.loadListener.onAdRequest(this);
        this.eventTracker.trackRequest(this);
        this.adNative.loadFullScreenVideoAd(adSlot, this);
    }

    @Override
    public void onError(int i, String str) {
        // Only the first outcome, error or success, is forwarded, and later callbacks are dropped.
        if (this.loadHandled) {
            return;
        }
        this.loadHandled = true;
        this.loadListener.onAdLoadFailure(this, AdError2.create(this, i, str));
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        this.adLoaded2 = true;
        if (this.loadHandled) {
            return;
        }
        this.loadHandled = true;
        // Registers this object for show, click and close callbacks before the ad is stored and
        // announced.
        ad.setFullScreenVideoAdInteractionListener(this);
        this.fullScreenAd = ad;
        // Only this platform takes the bidding path, which casts the controller to
        // BiddingAdController.
        if (this.controller.getPlatformId() == 50043) {
            reportPrice();
        }
        this.loadListener.onAdLoaded(this);
        this.eventTracker.trackFill(this);
    }

    @Override
    public void onAdClose() {
        this.interactionListener.onAdClosed(this);
    }

    private void reportPrice() {
        double d;
        TTFullScreenVideoAd ad = this.fullScreenAd;
        if (ad == null) {
            return;
        }
        try {
            // Reads the "price" entry of the ad's media extra map. Any failure, such as a missing
            // map, a missing key or non-numeric text, gives -1.0. For example, "12.5" gives 12.5
            // and "abc" gives -1.0.
            d = Double.parseDouble(ad.getMediaExtraInfo().get("price").toString());
        } catch (Exception e) {
            AdLogger.config("TT-International Interstitial get price failed : price = " + (ad.getMediaExtraInfo() == null ? null : ad.getMediaExtraInfo().get("price")), e);
            d = -1.0d;
        }
        setPrice(d);
        // Stores the price on the controller, marks this ad as its bidding ad, then notifies each
        // non-null bidding listener.
        BiddingAdController biddingController = (BiddingAdController) this.controller;
        biddingController.updateBidPrice(d);
        biddingController.setBiddingAd(this);
        for (AdLoadListener adLoadListener : biddingController.getBiddingListeners()) {
            if (adLoadListener != null) {
                adLoadListener.onBiddingPriceReady(biddingController);
            }
        }
    }

    @Override
    public void onAdShow() {
        this.interactionListener.onAdShown(this);
        // The interaction listener hears about every show, but impressions and show records are
        // kept only when the platform field is 50043.
        if (this.platform == 50043) {
            this.eventTracker.trackImpression(this);
            AdShowTracker.getInstance().recordShow(this);
        }
    }

    @Override
    public void onAdVideoBarClick() {
        this.interactionListener.onAdClicked(this);
        // Clicks are tracked only for platform 50043, while the listener is always told.
        if (this.platform == 50043) {
            this.eventTracker.trackClick(this);
        }
    }

    @Override
    public void onFullScreenVideoCached() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onVideoComplete() {
    }
}
