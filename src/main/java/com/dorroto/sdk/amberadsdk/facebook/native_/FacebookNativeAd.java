/*
 * Wraps one Facebook NativeAd as an Amber native ad. It loads the ad, copies its text and image
 * URLs into the base fields, and reports load, click and impression events to the load,
 * interaction and tracking listeners. Rendering is handed to a FacebookAdRender. The first
 * successful load is reported once. After that, when auto-refresh is on, a delayed runnable builds
 * and loads a fresh NativeAd, and onAdLoaded renders it into the container and clickable views
 * remembered from renderAdView and prepare; the previous NativeAd stays alive until its
 * replacement is bound, and destroyAd cancels any pending refresh.
 */
package com.dorroto.sdk.amberadsdk.facebook.native_;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.ticker.TimeTickerManager;
import com.dorroto.sdk.amberadsdk.ad.base.AbstractAd;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.natived.base.AmberNativeAdImpl;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberNativeViewHolder;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder;
import com.dorroto.sdk.amberadsdk.track.AdTrackListenerImpl;
import com.dorroto.sdk.amberadsdk.track.IAdTrackExt;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;
import com.dorroto.sdk.amberadsdk.value.EcpmUtil;
import com.dorroto.sdk.amberadsdk.value.v3.UAC3EventManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import java.util.List;

public class FacebookNativeAd extends AmberNativeAdImpl
        implements NativeAdListener, IAdTrackExt {

    private final String PLATFORM_NAME = "facebook：";
    /**
     * The ad currently being loaded or shown; every initAd call replaces it with a new instance,
     * so a reference taken from getNativeAd can go stale after a refresh.
     */
    @Nullable
    private NativeAd mNativeAd;
    /**
     * The ad still on screen while a refresh loads its replacement; it is destroyed once the new
     * ad has been rendered in its place.
     */
    @Nullable
    private NativeAd mReplacedNativeAd;
    /**
     * Rebuilt together with mNativeAd in each initAd, so a bid set on it does not carry over to
     * refresh loads.
     */
    @NonNull
    private NativeAdBase.NativeAdLoadConfigBuilder mAdLoadConfigBuilder;
    /**
     * Created once in the constructor; the null checks below turn render, prepare, create and
     * binder calls into no-ops when it is absent.
     */
    @Nullable
    private FacebookAdRender mAdRender;
    /**
     * In this class only the accessors at the end read or write these views.
     */
    private MediaView mediaView;
    private MediaView adIconView;
    private View actionButton;
    /**
     * False until the first successful load; from then on every onAdLoaded call takes the refresh
     * branch and no longer reaches the load listener.
     */
    private boolean isRefresh = false;
    /**
     * Container and clickable views from the last renderAdView and prepare calls, reused so a
     * refreshed ad is drawn into the same views without the caller repeating those calls.
     */
    private View adView = null;
    private List<View> adViews = null;
    /**
     * Posted on the shared ticker handler by startRefresh; it builds a new NativeAd, keeping the
     * shown one as mReplacedNativeAd, and loads it without a bid.
     */
    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            initAd();
            loadAd();
        }
    };

    /**
     * Builds the renderer from the base config's view binder and interaction listener, then
     * creates the first NativeAd so loadAd can run right away.
     */
    public FacebookNativeAd(@NonNull Context context, @NonNull IAdController adController) {
        super(context, adController);
        mAdRender = new FacebookAdRender(mNativeAdConfig.viewBinder, mInteractionListener);
        initAd();
    }

    @Override
    public void initAd() {
        AmberAdLog.v(PLATFORM_NAME + "initAd");
        AmberAdLog.i(PLATFORM_NAME + "placementId = " + mSdkPlacementId);

        // Each call builds a new NativeAd and a new load config builder. It runs from the
        // constructor and again before every refresh load. The ad on screen is kept until the new
        // one loads; a replacement that never loaded is destroyed here.
        if (mNativeAd != null) {
            // Example: on the first refresh with ad A on screen, A is kept here and B is created;
            // if B loads, onAdLoaded destroys A, but if initAd runs again before that, A stays
            // kept and B is destroyed in the else branch.
            if (mReplacedNativeAd == null) {
                mReplacedNativeAd = mNativeAd;
            } else {
                mNativeAd.destroy();
            }
        }
        // Uses the application context, not the context given to the constructor.
        mNativeAd = new NativeAd(AbstractAd.getAppContext(), mSdkPlacementId);
        mAdLoadConfigBuilder = mNativeAd.buildLoadAdConfig().withAdListener(this);
    }

    @Override
    public void loadAd() {
        // The empty bid fails the TextUtils.isEmpty check, so no bid is set on the config.
        loadAd("");
    }

    /**
     * The bid string goes unchanged to the SDK's withBid before the load config is built.
     */
    public void loadAdWithBid(@NonNull String bidPrice) {
        loadAd(bidPrice);
    }

    private void loadAd(String bidPrice) {
        if (mNativeAd != null) {
            // withBid changes the shared builder, so the bid stays on it for any further load
            // until initAd replaces the builder.
            if (!TextUtils.isEmpty(bidPrice)) {
                mAdLoadConfigBuilder.withBid(bidPrice);
            }
            // The load listener hears the request before the SDK load starts; tracking hears it
            // only after loadAd has been called.
            mLoadListener.onAdRequest(this);
            mNativeAd.loadAd(mAdLoadConfigBuilder.build());
            mAdTrackListener.onAdRequest(this);
        } else {
            // hasCallback, shared with onAdLoaded and onError, lets the load listener get at most
            // one success or failure from this object, whichever comes first.
            if (!hasCallback) {
                hasCallback = true;
                mLoadListener.onAdLoadFailure(this,
                        com.dorroto.sdk.amberadsdk.ad.error.AdError.create(this, "Failed to build NativeAd"));
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Clearing onRefresh lets the next startRefresh call schedule again; onError does the
        // same.
        onRefresh = false;
        if (mNativeAd != null) {
            // The base fields are updated from every load, including refresh loads, before any
            // rendering reads them.
            transformSource(mNativeAd);
            if (isRefresh) {
                // With auto-refresh off, a refresh load only updates the fields, and
                // mReplacedNativeAd is not destroyed here.
                if (startRefresh) {
                    AmberAdLog.v(PLATFORM_NAME + "onRefresh");
                    // The new ad is rendered and bound into the stored views before the old one is
                    // destroyed. prepare calls startRefresh again, which schedules the next cycle.
                    renderAdView(adView);
                    prepare(adView, adViews);
                    if (mReplacedNativeAd != null) {
                        mReplacedNativeAd.destroy();
                        mReplacedNativeAd = null;
                    }
                }
            } else {
                // Set before the callbacks, so any load after this one takes the refresh branch.
                isRefresh = true;
                if (!hasCallback) {
                    hasCallback = true;
                    mLoadListener.onAdLoadSuccess(this);
                    mAdTrackListener.onAdLoadSuccess(this);
                }
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        onRefresh = false;
        // Only the first outcome is reported; an error on a refresh load after a success is
        // dropped, and mReplacedNativeAd stays in place.
        if (!hasCallback) {
            hasCallback = true;
            // A null error is reported as code -1 with an empty message.
            int code = adError == null ? -1 : adError.getErrorCode();
            String message = adError == null ? "" : adError.getErrorMessage();
            mLoadListener.onAdLoadFailure(this,
                    com.dorroto.sdk.amberadsdk.ad.error.AdError.create(this, code, message));
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // The interaction listener is told first, then tracking, for every click, including clicks
        // on refreshed ads.
        mInteractionListener.onAdClick(this);
        mAdTrackListener.onAdClick(this);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // For every impression the SDK logs, the impression is tracked first, then the ad value is
        // sent, then UAC3 impression info is added.
        mAdTrackListener.onAdImpression(this);
        EcpmUtil.trySendUserAdValue(this);
        //UAC3：尝试增加广告信息
        UAC3EventManager.getInstance().tryAddAdImpressionInfo(this);
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void prepare(@Nullable View container) {
        prepare(container, null);
    }

    @Override
    public void prepare(@Nullable View container, @Nullable List<View> clickableViews) {
        AmberAdLog.v(PLATFORM_NAME + "prepare");
        // Stored even when null, so a refresh re-prepare picks the same renderer overload as this
        // call.
        adViews = clickableViews;
        if (mAdRender != null) {
            if (clickableViews == null) {
                mAdRender.prepare(container, this);
            } else {
                mAdRender.prepare(container, clickableViews, this);
            }
            // Each prepare with auto-refresh on schedules a refresh; startRefresh ignores the call
            // while onRefresh is set.
            if (startRefresh) {
                startRefresh(refreshInterval);
            }
        }
    }

    @Nullable
    @Override
    public AmberNativeViewHolder renderAdView(@Nullable View container) {
        AmberAdLog.v(PLATFORM_NAME + "renderAdView");
        // Stored before rendering so that onAdLoaded can render a refreshed ad into the same
        // container.
        adView = container;
        return mAdRender == null ? null : mAdRender.renderAdView(container, this);
    }

    @Nullable
    @Override
    public View createAdView(@Nullable ViewGroup parent) {
        AmberAdLog.v(PLATFORM_NAME + "createAdView");
        // Inflates with the application context rather than the one passed to the constructor.
        return mAdRender == null ? null
                : mAdRender.createAdView(AbstractAd.getAppContext(), parent);
    }

    @Override
    public void setViewBinder(AmberViewBinder viewBinder) {
        // A null binder is ignored, which leaves the renderer's current binder in place.
        if (mAdRender != null && viewBinder != null) {
            mAdRender.setViewBinder(viewBinder);
        }
    }

    @Override
    public void startRefresh(long customInterval) {
        // Calls are ignored while a refresh is in flight; onAdLoaded and onError clear the flag.
        if (onRefresh) {
            return;
        }
        // Intervals under 10000 ms do nothing, not even the base call. For example, 5000 schedules
        // nothing, while 30000 runs mRefreshRunnable after 30 seconds.
        if (customInterval >= 10000L) {
            super.startRefresh(customInterval);
            TimeTickerManager.AbsTimeTickerRunnable.mHandler.postDelayed(mRefreshRunnable, customInterval);
        }
    }

    @Override
    public void destroyAd() {
        // The current NativeAd is destroyed here, and the one it is replacing during a refresh.
        TimeTickerManager.AbsTimeTickerRunnable.mHandler.removeCallbacks(mRefreshRunnable);
        if (mReplacedNativeAd != null) {
            mReplacedNativeAd.destroy();
        }
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        // The base destroy notification runs only after both SDK ads have been destroyed.
        notifyAdDestroy();
    }

    @Nullable
    @Override
    public AdTrackListenerImpl getAdTrackListenerImpl() {
        // Exposes the base tracking listener through IAdTrackExt.
        return mAdTrackListener;
    }

    /**
     * The title comes from the advertiser name. Cover and icon URLs are set only when the SDK
     * returns an image, so a load without one does not overwrite a URL set by an earlier load.
     */
    private void transformSource(NativeAd nativeAdFacebook) {
        if (nativeAdFacebook != null) {
            setTitle(nativeAdFacebook.getAdvertiserName());
            setDescription(nativeAdFacebook.getAdBodyText());
            if (nativeAdFacebook.getAdCoverImage() != null) {
                setMainImageUrl(nativeAdFacebook.getAdCoverImage().getUrl());
            }
            if (nativeAdFacebook.getAdIcon() != null) {
                setIconImageUrl(nativeAdFacebook.getAdIcon().getUrl());
            }
            setCallToAction(nativeAdFacebook.getAdCallToAction());
        }
    }

    /**
     * Returns the current instance, which changes on every initAd.
     */
    @Nullable
    public NativeAd getNativeAd() {
        return mNativeAd;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public MediaView getAdIconView() {
        return adIconView;
    }

    public void setAdIconView(MediaView adIconView) {
        this.adIconView = adIconView;
    }

    public View getActionButton() {
        return actionButton;
    }

    public void setActionButton(View actionButton) {
        this.actionButton = actionButton;
    }
}
