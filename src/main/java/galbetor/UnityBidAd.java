/*
 * Runs a bid-based ad load. loadAd checks the placement, activity and ad type, then asks
 * UnityBidHelper for a bid. On success it stores the bidder, auction id and bid, informs the
 * listeners registered through trackEventObject, and loads the bid payload into a
 * UnityInterstitialAd; every failure goes to adViewDelegate.onAdLoadFailure. After that,
 * notifyWinner, trackValue and setLimit report a win, a display and a loss to the stored bidder,
 * each at most once per instance and only after a bid has arrived.
 */
package galbetor;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.excetion.AdException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UnityBidAd extends DelegatingView implements AnalyticsTracker {
    /**
     * Filled by trackEventObject, which skips null; each listener gets onBidSuccess before the ad
     * is built.
     */
    private List<AdItem> loadListeners;
    private UnityBidder bidListener;
    private String auctionId;
    private BidInfo winningBid;
    /**
     * Each flag is set before its report and never cleared, so the win, display and loss reports
     * are each sent at most once per instance.
     */
    private volatile boolean winnerNotified;
    private volatile boolean displayNotified;
    private volatile boolean lossNotified;

    public UnityBidAd(@NonNull AdRequestManager adManager, @NonNull Settings2 adConfig) throws AdException {
        super(adManager, adConfig);
        loadListeners = new ArrayList();
    }

    /**
     * Runs from the bid callback, so the activity is checked again; only type 3 is handled, and
     * any other type fails the load.
     */
    private final void notifyWinningBid(String payload) {
        if (getActivity() == null) {
            adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "activity is null"));
            return;
        }
        if (adTypeId == 3) {
            UnityInterstitialAd interstitialAngAd = new UnityInterstitialAd(this, payload);
            interstitialAngAd.setEcpm(ecpm);
            reportBidInfo(interstitialAngAd);
            interstitialAngAd.loadAd();
            return;
        }
        adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "Don't support AdTypeId:" + adTypeId + "."));
    }

    /**
     * Only ads that implement ViewModelProvider2 and return a non-null view model get the config
     * title; the two other bid fields are sent as null.
     */
    private final void reportBidInfo(LoadedAd adObject) {
        ViewModelProvider2 valueProvider;
        if (adObject instanceof ViewModelProvider2) {
            valueProvider = (ViewModelProvider2) adObject;
        } else {
            valueProvider = null;
        }
        if (valueProvider != null) {
            AdEventTracker3 tracker = valueProvider.getViewModel();
            if (tracker != null) {
                tracker.setBidInfo(adConfig.title, null, null);
            }
        }
    }

    @Override
    public void trackEvent(String msg, double payment, String currency, double paymentAmount) {
    }

    /**
     * The value argument is ignored; the first call after a bid reports a display to the bidder,
     * and later calls do nothing.
     */
    @Override
    public void trackValue(double value) {
        String auction = auctionId;
        if (auction != null) {
            BidInfo bid = winningBid;
            if (bid != null && !displayNotified) {
                displayNotified = true;
                UnityBidder bidListener = this.bidListener;
                if (bidListener != null) {
                    bidListener.notifyDisplayWinner(null, cpmEntryOf(bid), auction);
                }
            }
        }
    }

    /**
     * Follows the same pattern as trackValue but reports a loss; limit is not used.
     */
    @Override
    public void setLimit(double limit) {
        String auction = auctionId;
        if (auction != null) {
            BidInfo bid = winningBid;
            if (bid != null && !lossNotified) {
                lossNotified = true;
                UnityBidder bidListener = this.bidListener;
                if (bidListener != null) {
                    bidListener.notifyLoss(null, cpmEntryOf(bid), auction);
                }
            }
        }
    }

    public final void notifyWinner() {
        String auction = auctionId;
        if (auction != null) {
            BidInfo bid = winningBid;
            if (bid != null && !winnerNotified) {
                winnerNotified = true;
                UnityBidder bidListener = this.bidListener;
                if (bidListener != null) {
                    bidListener.notifyWinner(null, cpmEntryOf(bid), auction);
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void loadAd() {
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLog.warn(AdTypeNames.getTypeName(adTypeId) + ' ' + AdPlatformNames.getPlatformName(platformId) + " placementId is null.");
            adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "placementId is null"));
            return;
        }
        if (getActivity() == null) {
            adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "activity is null"));
            return;
        }
        // Only adTypeId 3 passes this check; any other id fails before a bid is requested.
        if (!Collections.singletonList(3).contains(Integer.valueOf(adTypeId))) {
            adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "Don't support AdTypeId:" + adTypeId + "."));
            return;
        }
        UnityBidHelper.requestBid(this, new UnityBidHelper.BidCallback() {
            @Override
            public void onBidSuccess(UnityBidder unityBidder, String auctionID, BidInfo bid) {
                Intrinsics.checkNotNullParameter(unityBidder, "unityBidder");
                Intrinsics.checkNotNullParameter(auctionID, "auctionID");
                Intrinsics.checkNotNullParameter(bid, "bid");
                // These fields are set before the listeners run and before the ad loads, so
                // notifyWinner, trackValue and setLimit can report from this point on.
                bidListener = unityBidder;
                auctionId = auctionID;
                winningBid = bid;
                // The price is the figure that cpmEntryOf reports as CPM cents, so dividing by 100
                // gives the eCPM in whole currency units.
                setEcpm(bid.getPrice() / 100);
                for (AdItem adLoadListener : loadListeners) {
                    adLoadListener.onBidSuccess(UnityBidAd.this);
                }
                String payload = bid.getPayload();
                // A null payload throws NullPointerException here, before any ad is created.
                Intrinsics.checkNotNull(payload, "bid.payload");
                notifyWinningBid(payload);
            }

            @Override
            public void onBidFailed(String errMsg) {
                Intrinsics.checkNotNullParameter(errMsg, "errMsg");
                adViewDelegate.onAdLoadFailure(UnityBidAd.this, AdError2.create(UnityBidAd.this, errMsg));
            }
        });
    }

    @Override
    public void trackEventObject(AdItem adLoadListener) {
        if (adLoadListener != null) {
            loadListeners.add(adLoadListener);
        }
    }

    /**
     * Returns a new view over the bid on each call, reading the price and bidder name from the bid
     * whenever they are asked for.
     */
    private static CpmEntry cpmEntryOf(final BidInfo bid) {
        return new CpmEntry() {
            @Override
            public double getCPMCents() {
                return bid.getPrice();
            }

            @Override
            public String getEntryName() {
                return bid.getBidderName();
            }
        };
    }
}
