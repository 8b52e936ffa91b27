/*
 * Loads an interstitial through an AppLovin bidding round and reports the winning bid once revenue
 * arrives. loadAd checks the placement, the activity and the ad type, then starts bidding. The
 * ready-bid callback stores the bidder, auction id and bid, sets the price, tells each bid
 * listener and passes the bid payload to loadBiddedAd. onRevenue reads those stored fields
 * afterwards.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.applovin.biddingkit.applovin.AppLovinBidder;
import com.facebook.biddingkit.gen.Bid;
import com.lanbelor.ads.excetion.AdException;

import java.util.ArrayList;
import java.util.List;

public final class AppLovinBidAd extends AdBaseWrapper implements RevenueListener {
    private AppLovinBidder bidder = null;
    private Bid bid;
    private String auctionId;
    /**
     * Latches on the first onRevenue call so at most one win notice is sent.
     */
    private boolean winNotified;
    /**
     * A listener added twice is told twice.
     */
    private List<BidLoadListener> bidListeners = new ArrayList<>();

    public AppLovinBidAd(final AbstractAdManager adManager, final AdInfo2 adConfig) throws AdException {
        super(adManager, adConfig);
        Intrinsics.checkNotNullParameter(adManager, "adManager");
        Intrinsics.checkNotNullParameter(adConfig, "adConfig");
    }

    // Reports the winning bid to AppLovin only once.
    @Override
    public void onRevenue(final double revenue) {
        // The flag is set before the null checks, so a call made before any bid arrived still uses
        // up the single report.
        if (!this.winNotified) {
            this.winNotified = true;
            final String auctionId = this.auctionId;
            if (auctionId != null) {
                final Bid bid = this.bid;
                if (bid != null) {
                    final AppLovinBidder bidder = this.bidder;
                    if (bidder != null) {
                        // The entry carries the bid with its own price and bidder name; the first
                        // argument passed is null.
                        bidder.notifyDisplayWinner(null, new WaterfallBidEntry(bid, bid.getPrice(), bid.getBidderName()), auctionId);
                    }
                }
            }
        }
    }

    @Override
    public void setListener(final BidLoadListener adLoadListener) {
        if (adLoadListener != null) {
            this.bidListeners.add(adLoadListener);
        }
    }

    /**
     * Timeout and paid events are ignored.
     */
    @Override
    public void onTimeout(final double value) {
    }

    @Override
    public void onPaidEvent(final String key, final double value, final String otherKey, final double otherValue) {
    }

    private final void loadBiddedAd(final String payload) {
        // Checked again because this runs from the bid callback, not straight from loadAd.
        if (this.getActivity() == null) {
            this.loadCallback.onAdFailed(this, AdError2.create(this, "activity is null"));
            return;
        }
        // Only ad type 3 gets a loader, which takes the validated price set from the bid.
        if (adConfig.adTypeId == 3) {
            final InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(this, payload);
            interstitialAdLoader.setPrice(this.getValidPrice());
            interstitialAdLoader.loadAd();
        }
        else {
            this.loadCallback.onAdFailed(this, AdError2.create(this, "Don't support AdTypeId:" + adConfig.adTypeId + "."));
        }
    }

    @Override
    @SuppressLint({ "MissingPermission" })
    public void loadAd() {
        // isEmpty catches both null and empty ids; each failed check reports through loadCallback
        // and returns before bidding starts.
        if (TextUtils.isEmpty(this.placementId)) {
            AdLogger.warn(AdTypeNames.getTypeName(this.typeId) + ' ' + AdPlatformNames.getPlatformName(this.platformId) + " placementId is null.");
            this.loadCallback.onAdFailed(this, AdError2.create(this, "placementId is null"));
            return;
        }
        if (this.getActivity() == null) {
            this.loadCallback.onAdFailed(this, AdError2.create(this, "activity is null"));
            return;
        }
        // Bidding only starts when the collection from fx.OooO0o0(3) contains the configured ad
        // type id.
        if (!fx.OooO0o0(3).contains(adConfig.adTypeId)) {
            this.loadCallback.onAdFailed(this, AdError2.create(this, "Don't support AdTypeId:" + adConfig.adTypeId + "."));
            return;
        }
        AppLovinBidHelper.startBidding(this, new AppLovinBidHelper.BidCallback() {
            @Override
            public void onBidFailed(final String errMsg) {
                Intrinsics.checkNotNullParameter(errMsg, "errMsg");
                AppLovinBidAd.this.loadCallback.onAdFailed(AppLovinBidAd.this, AdError2.create(AppLovinBidAd.this, errMsg));
            }

            @Override
            public void onBidReady(final AppLovinBidder bidder, final String auctionId, final Bid bid) {
                Intrinsics.checkNotNullParameter(bidder, "appLovinBidder");
                Intrinsics.checkNotNullParameter(auctionId, "auctionID");
                Intrinsics.checkNotNullParameter(bid, "bid");
                AppLovinBidAd.this.bidder = bidder;
                AppLovinBidAd.this.auctionId = auctionId;
                AppLovinBidAd.this.bid = bid;
                // The bid price is divided by 100 before use, so a price of 200 is stored as 2.
                AppLovinBidAd.this.setPrice(bid.getPrice() / 100);
                // Listeners hear of the ready bid before the ad itself is loaded.
                for (BidLoadListener listener : AppLovinBidAd.this.bidListeners) {
                    listener.onAdLoaded(AppLovinBidAd.this);
                }
                final String payload = bid.getPayload();
                Intrinsics.checkNotNullExpressionValue(payload, "bid.payload");
                AppLovinBidAd.this.loadBiddedAd(payload);
            }
        });
    }
}
