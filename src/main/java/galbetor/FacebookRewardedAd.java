/*
 * Wraps an Audience Network RewardedVideoAd for the ad controller framework. The constructor
 * creates the SDK ad for a chosen placement id and attaches a listener to a load-config builder
 * that is kept for every later load. The listener relays SDK events to the inherited tracker,
 * callback and lifecycleHelper objects. Each load sets or clears the bid on that builder and then
 * starts the request. The inherited loadFinished flag makes onAdLoaded and onError report a load
 * outcome only while it is still false.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public final class FacebookRewardedAd extends BaseDialogController implements ValueProvider {
    private final RewardedVideoAd rewardedVideoAd;
    private final RewardedVideoAd.RewardedVideoAdLoadConfigBuilder loadConfigBuilder;

    public FacebookRewardedAd(LoadableAd ownerController, String overridePlacementId) {
        super(ownerController);
        Intrinsics.checkNotNullParameter(ownerController, "ownerController");
        // The request id is chosen from the inherited placementId, the override (which may be
        // null) and the inherited fallbackPlacementId.
        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(getContext(), PlacementIdSelector.selectRequestPlacementId(placementId, overridePlacementId, fallbackPlacementId));
        this.rewardedVideoAd = rewardedVideoAd;
        RewardedVideoAd.RewardedVideoAdLoadConfigBuilder builder = rewardedVideoAd.buildLoadAdConfig();
        Intrinsics.checkNotNullExpressionValue(builder, "mRewardedVideoAd.buildLoadAdConfig()");
        // This one builder is reused by every load, so the listener set below applies to all
        // loads, and a bid stays on it until the next load overwrites it.
        this.loadConfigBuilder = builder;
        AdLogger.debug("FBRewardVideoAd initAd placementId = " + placementId);
        builder.withAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoClosed() {
                AdEventListener2 tracker = FacebookRewardedAd.getTrackerOf(FacebookRewardedAd.this);
                FacebookRewardedAd facebookRewardedAd = FacebookRewardedAd.this;
                tracker.onAdClicked(facebookRewardedAd);
            }

            @Override
            public void onRewardedVideoCompleted() {
                AdEventListener2 tracker = FacebookRewardedAd.getTrackerOf(FacebookRewardedAd.this);
                FacebookRewardedAd facebookRewardedAd = FacebookRewardedAd.this;
                tracker.onAdShown(facebookRewardedAd);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Intrinsics.checkNotNullParameter(adError, "error");
                // Whichever of onError or onAdLoaded arrives first sets loadFinished, and the
                // later one is ignored while the flag stays true.
                if (!FacebookRewardedAd.isLoadFinished(FacebookRewardedAd.this)) {
                    FacebookRewardedAd.setLoadFinished(FacebookRewardedAd.this, true);
                    FacebookRewardedAd facebookRewardedAd = FacebookRewardedAd.this;
                    // The SDK error code and message are copied into the framework's own error
                    // object.
                    FacebookRewardedAd.getCallbackOf(facebookRewardedAd).onAdFailed(facebookRewardedAd, AdError2.create(facebookRewardedAd, adError.getErrorCode(), adError.getErrorMessage()));
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (!FacebookRewardedAd.isLoadFinished(FacebookRewardedAd.this)) {
                    FacebookRewardedAd.setLoadFinished(FacebookRewardedAd.this, true);
                    FacebookRewardedAd facebookRewardedAd = FacebookRewardedAd.this;
                    FacebookRewardedAd.getCallbackOf(facebookRewardedAd).onAdImpression(FacebookRewardedAd.this);
                    FacebookRewardedAd.getListenerOf(facebookRewardedAd).onAdFilled(FacebookRewardedAd.this);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                FacebookRewardedAd.getTrackerOf(FacebookRewardedAd.this).onAdFailed(FacebookRewardedAd.this);
                FacebookRewardedAd.getListenerOf(FacebookRewardedAd.this).onAdClicked(FacebookRewardedAd.this);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                FacebookRewardedAd.getTrackerOf(FacebookRewardedAd.this).onAdLoaded(FacebookRewardedAd.this);
                FacebookRewardedAd.getListenerOf(FacebookRewardedAd.this).onAdImpression(FacebookRewardedAd.this);
                // Every SDK impression log is also reported to AdEvents and BiddingAnalysis, not
                // only the first one.
                AdEvents.getInstance().reportImpression(FacebookRewardedAd.this);
                BiddingAnalysis.INSTANCE.onBidOneShown(FacebookRewardedAd.this);
            }
        });
    }

    /**
     * Default-argument constructor: when bit 2 of mask is set, the given override is dropped and
     * null is passed. For example, mask 2 yields null and mask 0 keeps the argument.
     */
    public FacebookRewardedAd(LoadableAd ownerController, String overridePlacementId, int mask, DefaultConstructorMarker marker) {
        this(ownerController, (mask & 2) != 0 ? null : overridePlacementId);
    }

    /**
     * Static accessors that give the anonymous listener access to inherited fields.
     */
    public static final AdEventTracker3 getListenerOf(FacebookRewardedAd ad) {
        return ad.lifecycleHelper;
    }

    public static final boolean isLoadFinished(FacebookRewardedAd ad) {
        return ad.loadFinished;
    }

    public static final AdEventListener2 getTrackerOf(FacebookRewardedAd ad) {
        return ad.tracker;
    }

    public static final AdLoadCallback getCallbackOf(FacebookRewardedAd ad) {
        return ad.callback;
    }

    public static final void setLoadFinished(FacebookRewardedAd ad, boolean finished) {
        ad.loadFinished = finished;
    }

    @Override
    public boolean isReady() {
        // Ready only while the SDK reports a loaded ad that has not been invalidated.
        return this.rewardedVideoAd.isAdLoaded() && !this.rewardedVideoAd.isAdInvalidated();
    }

    @Override
    public AdEventTracker3 provide() {
        return this.lifecycleHelper;
    }

    @Override
    protected void onDestroyAd() {
        // The SDK ad is destroyed before the base class is notified.
        this.rewardedVideoAd.destroy();
        notifyDestroyed();
    }

    public void loadAd() {
        // An empty bid marks a plain load, and loadAdInternal then clears the bid.
        loadAdInternal("");
    }

    public final void loadWithBid(String bid) {
        // A null bid throws here, while an empty string is accepted and loads exactly as loadAd
        // does.
        Intrinsics.checkNotNullParameter(bid, "bid");
        loadAdInternal(bid);
    }

    public final void loadAdInternal(String bid) {
        // TextUtils.isEmpty treats null like "", so neither one sets a bid; the shared builder's
        // earlier bid is cleared.
        this.loadConfigBuilder.withBid(TextUtils.isEmpty(bid) ? null : bid);
        // The callback and the bid analysis are told before the request goes out, and
        // lifecycleHelper is told after loadAd has been called.
        this.callback.onAdLoaded2(this);
        BiddingAnalysis.INSTANCE.onBidWin(this);
        RewardedVideoAd ad = this.rewardedVideoAd;
        // build() captures the bid set on the builder just above.
        ad.loadAd(this.loadConfigBuilder.build());
        this.lifecycleHelper.onAdRequested(this);
    }
}
