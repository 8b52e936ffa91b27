package galbetor;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.excetion.AdException;

import java.util.ArrayList;
import java.util.List;

public final class UnityBidAd extends AdBaseWrapper implements RevenueListener {
    private final AdManager adManager;
    private List<AdLoadListener> loadListeners;
    private UnityBidder bidListener;
    private String auctionId;
    private Bid2 winningBid;
    /**
     * Each flag makes its matching notification fire at most once per instance.
     */
    private volatile boolean winnerNotified;
    private volatile boolean displayNotified;
    private volatile boolean lossNotified;

    public UnityBidAd(@NonNull AdManager adManager, @NonNull AdConfig adConfig) throws AdException {
        super(adManager, adConfig);
        this.adManager = adManager;
        loadListeners = new ArrayList();
    }

    private final void notifyWinningBid(String str) {
        if (getActivity() == null) {
            eventListener.onAdFailed(this, AdError2.create(this, "activity is null"));
            return;
        }
        // Only type 3 is handled, which matches the check made in loadAd.
        if (adConfig.adTypeId == 3) {
            UnityInterstitialAd interstitialAngAd = new UnityInterstitialAd(this, str);
            interstitialAngAd.setPrice(getValidPrice());
            reportBidInfo(interstitialAngAd);
            interstitialAngAd.loadAd();
            return;
        }
        eventListener.onAdFailed(this, AdError2.create(this, "Don't support AdTypeId:" + adConfig.adTypeId + "."));
    }

    private final void reportBidInfo(AdObject adObject) {
        ValueProvider valueProvider;
        // Bid info is recorded only when the ad object is a ValueProvider with a non-null tracker;
        // otherwise nothing is recorded.
        if (adObject instanceof ValueProvider) {
            valueProvider = (ValueProvider) adObject;
        } else {
            valueProvider = null;
        }
        if (valueProvider != null) {
            AdEventTracker3 tracker = valueProvider.provide();
            if (tracker != null) {
                tracker.putBidInfo(adConfig.configKey, null, null);
            }
        }
    }

    @Override
    public void onPaidEvent(String str, double d, String str2, double d2) {
    }

    @Override
    public void onRevenue(double d) {
        // This does nothing until a bid has succeeded, because both auctionId and winningBid must
        // be set first.
        String str = auctionId;
        if (str != null) {
            Bid2 bid = winningBid;
            if (bid != null && !displayNotified) {
                displayNotified = true;
                UnityBidder bidListener = this.bidListener;
                if (bidListener != null) {
                    bidListener.notifyDisplayWinner(null, new CpmEntry(bid, bid.getPrice(), bid.getBidderName()), str);
                }
            }
        }
    }

    @Override
    public void onTimeout(double d) {
        // Reports a loss for the winning bid at most once, and only after a successful bid.
        String str = auctionId;
        if (str != null) {
            Bid2 bid = winningBid;
            if (bid != null && !lossNotified) {
                lossNotified = true;
                UnityBidder bidListener = this.bidListener;
                if (bidListener != null) {
                    bidListener.notifyLoss(null, new CpmEntry(bid, bid.getPrice(), bid.getBidderName()), str);
                }
            }
        }
    }

    /**
     * Has the same preconditions as onRevenue; the winner notification is sent once at most.
     */
    public final void notifyWinner() {
        String str = auctionId;
        if (str != null) {
            Bid2 bid = winningBid;
            if (bid != null && !winnerNotified) {
                winnerNotified = true;
                UnityBidder bidListener = this.bidListener;
                if (bidListener != null) {
                    bidListener.notifyWinner(null, new CpmEntry(bid, bid.getPrice(), bid.getBidderName()), str);
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void loadAd() {
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLog.warn(AdTypeNames.getTypeName(adTypeId) + ' ' + AdPlatformNames.getPlatformName(adPlatformId) + " placementId is null.");
            eventListener.onAdFailed(this, AdError2.create(this, "placementId is null"));
            return;
        }
        if (getActivity() == null) {
            eventListener.onAdFailed(this, AdError2.create(this, "activity is null"));
            return;
        }
        // Only type 3 is accepted. Every other type fails before any bid is requested.
        if (!CollectionUtils.singletonList(3).contains(Integer.valueOf(adConfig.adTypeId))) {
            eventListener.onAdFailed(this, AdError2.create(this, "Don't support AdTypeId:" + adConfig.adTypeId + "."));
            return;
        }
        UnityBidKit.requestBid(this, new UnityBidKit.BidCallback() {
            @Override
            public void onBidSuccess(UnityBidder unityBidder, String auctionID, Bid2 bid) {
                NullChecks.checkParameterNotNull(unityBidder, "unityBidder");
                NullChecks.checkParameterNotNull(auctionID, "auctionID");
                NullChecks.checkParameterNotNull(bid, "bid");
                // These fields must be set before any notify method can report anything.
                bidListener = unityBidder;
                auctionId = auctionID;
                winningBid = bid;
                // The bid price is divided by 100 before it is stored as this ad's price.
                setPrice(bid.getPrice() / 100);
                // Listeners hear onAdLoaded before the interstitial is built from the payload and
                // loaded.
                for (AdLoadListener adLoadListener : loadListeners) {
                    adLoadListener.onAdLoaded(UnityBidAd.this);
                }
                String payload = bid.getPayload();
                NullChecks.checkValueNotNull(payload, "bid.payload");
                notifyWinningBid(payload);
            }

            @Override
            public void onBidFailure(String errMsg) {
                NullChecks.checkParameterNotNull(errMsg, "errMsg");
                eventListener.onAdFailed(UnityBidAd.this, AdError2.create(UnityBidAd.this, errMsg));
            }
        });
    }

    @Override
    public void setListener(AdLoadListener adLoadListener) {
        // Null listeners are skipped, but duplicates are kept, so a listener added twice is
        // notified twice.
        if (adLoadListener != null) {
            loadListeners.add(adLoadListener);
        }
    }
}
