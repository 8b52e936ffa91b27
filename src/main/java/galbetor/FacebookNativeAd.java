/*
 * Wraps one Audience Network native ad as a template ad. The constructor picks a placement and
 * builds the ad, loadAd or loadAdWithBid starts the request, and the SDK listener callbacks report
 * fill, failure, impressions and clicks to the delegates and tracker. The adRenderer creates and
 * fills the view through inflateView, createViewHolder and bindClickableViews. Once views are
 * bound with timeouts enabled, a delayed runnable rebuilds and reloads the ad, and onAdLoaded then
 * renders the new ad into the same view and destroys the one it replaced. templateReady lets only
 * the first success or failure reach primaryDelegate.
 */
package galbetor;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.renrafen.lib.ticker.TimeTickerManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import java.util.List;

public class FacebookNativeAd extends TemplateViewAd implements NativeAdListener, ViewModelProvider2 {
    private final String logPrefix = "facebook：";
    private FacebookNativeAdRender adRenderer;
    private NativeAd nativeAd;
    /**
     * The ad still on screen while a refresh loads its replacement; it is destroyed once the new
     * ad has been rendered in its place.
     */
    private NativeAd replacedNativeAd;
    /**
     * Runs on the ticker handler after the timeout; initAd must come first so the shown ad moves
     * into replacedNativeAd before the new one starts loading.
     */
    private final Runnable refreshRunnable = new Runnable() {
        public void run() {
            initAd();
            loadAd();
        }
    };
    private NativeAdBase.NativeAdLoadConfigBuilder loadConfigBuilder;
    /**
     * False until the first onAdLoaded; any later load is handled as a refresh rather than a fill.
     */
    private boolean hasLoaded = false;
    private View adView;
    private MediaView mMediaView;
    /**
     * Kept together with clickableViews so a refresh can re-render and re-register the same view.
     */
    private View renderedView = null;
    private List clickableViews = null;
    private MediaView iconMediaView;

    private String bidId;
    public FacebookNativeAd(LoadableAd loadableAd) {
        this(loadableAd, null);
    }

    public FacebookNativeAd(LoadableAd loadableAd, String bidId) {
        super(loadableAd);
        this.bidId = bidId;
        adRenderer =  new FacebookNativeAdRender(viewConfig, tracker);
        initAd();
    }

    @Override
    public AdEventTracker3 getViewModel() {
        return tracker;
    }

    @Override
    protected void releaseResources() {
        // Cancels a pending refresh so it cannot rebuild an ad after the ads here are destroyed.
        TimeTickerManager.AbsTimeTickerRunnable.mHandler.removeCallbacks(refreshRunnable);
        if (replacedNativeAd != null) {
            replacedNativeAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        notifyListeners();
    }

    public void loadAd() {
        requestLoad("");
    }

    NativeAd getNativeAd() {
        return nativeAd;
    }

    public View getAdView() {
        return adView;
    }

    public MediaView getIconMediaView() {
        return iconMediaView;
    }

    public MediaView getMediaView() {
        return mMediaView;
    }

    /**
     * Replaces both the ad and its load config; the timeout refresh calls this again before
     * loading. The ad on screen is kept until the new one loads; a replacement that never loaded
     * is destroyed here.
     */
    public void initAd() {
        AdLog.debug("facebook：initAd");
        AdLog.info("facebook：placementId = " + sdkPlacementId);
        // The bidId given to the constructor takes part in the choice, along with the live and
        // test placement ids.
        String selectPlacementId = PlacementIdSelector
                .selectRequestPlacementId(sdkPlacementId, bidId, sdkTestPlacementId);
        if (nativeAd != null) {
            if (replacedNativeAd == null) {
                replacedNativeAd = nativeAd;
            } else {
                nativeAd.destroy();
            }
        }
        nativeAd = new NativeAd(getAppContext2(), selectPlacementId);
        loadConfigBuilder = nativeAd.buildLoadAdConfig().withAdListener(this);
    }

    /**
     * An empty or null payload loads without a bid; the delegate and bid analysis hear of the
     * request before the SDK call, the tracker after it.
     */
    private void requestLoad(String bidPayload) {
        if (nativeAd != null) {
            if (!TextUtils.isEmpty(bidPayload)) {
                loadConfigBuilder.withBid(bidPayload);
            }

            primaryDelegate.onAdRequest(this);
            BiddingAnalysis.INSTANCE.onBidWon(this);
            nativeAd.loadAd(loadConfigBuilder.build());
            tracker.onAdRequested(this);
        } else if (!templateReady) {
            templateReady = true;
            primaryDelegate.onAdLoadFailure(this, AdError2.create(this, "Failed to build NativeAd"));
        }

    }

    @Override
    public void setTimeout(long timeout) {
        // Only timeouts of at least 10000 ms are used, and only while customTimeout is false,
        // which onAdLoaded and onError reset. Example: 5000 is ignored, while 15000 sets the
        // timeout and schedules a refresh 15 seconds later.
        if (!customTimeout && timeout >= 10000L) {
            super.setTimeout(timeout);

            //延迟timeout后重刷广告
            TimeTickerManager.AbsTimeTickerRunnable.mHandler.postDelayed(refreshRunnable, timeout);
        }
    }

    public void loadAdWithBid(String bidPayload) {
        requestLoad(bidPayload);
    }

    @Override
    public AdViewHolder createViewHolder(View view) {
        AdLog.debug("facebook：renderAdView");
        renderedView = view;
        if (adRenderer == null) {
            return null;
        }

        return adRenderer.renderNativeAd(view, this);
    }

    public void setAdView(View view) {
        this.adView = view;
    }

    public void setIconMediaView(MediaView mediaView) {
        this.iconMediaView = mediaView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mMediaView = mediaView;
    }

    @Override
    public View inflateView(ViewGroup parent) {
        AdLog.debug("facebook：createAdView");

        if (adRenderer == null) {
            return null;
        }
        return adRenderer.createAdView(getAppContext2(), parent);
    }

    /**
     * Cover image and icon are optional; a missing one leaves that URL unset while title, body and
     * call to action are still copied.
     */
    private void bindAdData(NativeAd nativeAd) {
        if (nativeAd != null) {
            setTitle(nativeAd.getAdvertiserName());
            setDescription(nativeAd.getAdBodyText());
            if (nativeAd.getAdCoverImage() != null)
                setMainImageUrl(nativeAd.getAdCoverImage().getUrl());
            if (nativeAd.getAdIcon() != null)
                setIconImageUrl(nativeAd.getAdIcon().getUrl());
            setCallToAction(nativeAd.getAdCallToAction());
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {}

    @Override
    public void onError(Ad ad, AdError adError) {
        // Clearing customTimeout lets a later setTimeout schedule refreshes again.
        customTimeout = false;
        if (!templateReady) {
            templateReady = true;
            primaryDelegate.onAdLoadFailure(this, AdError2.create(this,
                    adError == null ? -1 : adError.getErrorCode(),
                    adError == null ? "" : adError.getErrorMessage()));
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Each impression the SDK logs is reported to the tracker, the impression manager, bid
        // analysis and revenue reporting.
        tracker.onAdImpression(this);
        AdEventManager.getInstance().addAdImpression(this);
        BiddingAnalysis.INSTANCE.onBidShown(this);
        AdRevenueReporter.INSTANCE.reportAdRevenue(this);
    }

    @Override
    public void bindClickableViews(View parent, List clickableViews) {
        AdLog.debug("facebook：prepare");

        // Stored before the renderer check so a refresh can register the same clickables; a null
        // list registers the whole parent instead.
        this.clickableViews = clickableViews;
        if (adRenderer == null) {
            return;
        }
        if (clickableViews == null) {
            adRenderer.registerView(parent, this);
        } else {
            adRenderer.registerViewWithClickables(parent, clickableViews, this);
        }

        // Binding arms the refresh timer, and a refresh binds again, so each refreshed ad
        // schedules the next refresh.
        if (timeoutEnabled) {
            setTimeout(timeoutMillis);
        }
    }

    @Override
    public void bindSingleView(View view) {
        bindClickableViews(view, null);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        customTimeout = false;
        if (nativeAd != null) {
            bindAdData(nativeAd);
            // A later load is shown only when timeoutEnabled, by re-rendering into the stored
            // view; the replaced ad is destroyed only after the new one has been registered.
            if (hasLoaded) {
                if (timeoutEnabled) {
                    //do refresh
                    AdLog.debug("facebook：onRefresh");
                    createViewHolder(renderedView);
                    bindClickableViews(renderedView, clickableViews);
                    if (replacedNativeAd != null) {
                        replacedNativeAd.destroy();
                        replacedNativeAd = null;
                    }
                }
            } else {
                // The first load reports a fill once; templateReady blocks it if a failure was
                // already reported.
                hasLoaded = true;
                if (!this.templateReady) {
                    this.templateReady = true;
                    primaryDelegate.onAdLoadSuccess(this);
                    tracker.onAdFilled(this);
                }
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        secondaryDelegate.onClicked(this);
        tracker.onAdClick(this);
    }
}
