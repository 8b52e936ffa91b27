/*
 * Wraps a Facebook Audience Network banner AdView as one of the SDK's banner ads. The constructor
 * runs initAd, which picks the ad size, creates the AdView for mSdkPlacementId and keeps a
 * load-config builder that carries a listener. loadAd builds a config from that builder and starts
 * the load, so initAd must have run first. The listener passes on the first load result, success
 * or error, only once through the inherited hasCallback flag. It passes each click and impression
 * on to the interaction, tracking and ad-value helpers.
 */
package com.dorroto.sdk.amberadsdk.facebook.banner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.ad.base.AbstractAd;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.banner.base.AmberBannerAdImpl;
import com.dorroto.sdk.amberadsdk.track.AdTrackListenerImpl;
import com.dorroto.sdk.amberadsdk.track.IAdTrackExt;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;
import com.dorroto.sdk.amberadsdk.value.EcpmUtil;
import com.dorroto.sdk.amberadsdk.value.v3.UAC3EventManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FacebookBannerAd extends AmberBannerAdImpl implements IAdTrackExt {
    private final String TAG = FacebookBannerAd.class.getSimpleName();
    private AdView adView;
    /**
     * Set by every initAd call and reused by each loadAd, which builds a new config from it.
     */
    @NonNull
    private AdView.AdViewLoadConfigBuilder mAdLoadConfigBuilder;

    public FacebookBannerAd(@NonNull Context context, @NonNull IAdController controller) {
        super(context, controller);
        initAd();
    }

    @Override
    @Nullable
    public AdTrackListenerImpl getAdTrackListenerImpl() {
        return mAdTrackListener;
    }

    @Override
    public void initAd() {
        AmberAdLog.v(TAG + " initAd");

        // The size defaults to the 50-high banner. bannerSize 1003 selects the 250-high rectangle,
        // while 1001 and any other value keep the default.
        AdSize adSize = AdSize.BANNER_HEIGHT_50;
        switch (bannerSize) {
            case 1003:
                adSize = AdSize.RECTANGLE_HEIGHT_250;
                break;
            case 1001:
                break;
            default:
        }
        // Destroys any view from an earlier initAd call before its replacement is made, so only
        // one AdView stays alive for this ad.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        adView = new AdView(AbstractAd.getAppContext(), mSdkPlacementId, adSize);

        AmberAdLog.i(TAG + " placementId = " + mSdkPlacementId);

        mAdLoadConfigBuilder = adView.buildLoadAdConfig()
                .withAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Whichever of onError and onAdLoaded fires first sets hasCallback. After
                        // that, both are ignored, so the load listener gets one outcome per load.
                        if (!hasCallback) {
                            hasCallback = true;
                            mLoadListener.onAdLoadFailure(FacebookBannerAd.this,
                                    com.dorroto.sdk.amberadsdk.ad.error.AdError.create(FacebookBannerAd.this, adError.getErrorCode(), adError.getErrorMessage()));
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (!hasCallback) {
                            hasCallback = true;
                            // The view is attached before onAdLoadSuccess, so load listeners can
                            // already reach it.
                            setAdView(adView);
                            mLoadListener.onAdLoadSuccess(FacebookBannerAd.this);

                            mAdTrackListener.onAdLoadSuccess(FacebookBannerAd.this);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        mInteractionListener.onAdClick(FacebookBannerAd.this);
                        mAdTrackListener.onAdClick(FacebookBannerAd.this);
                    }

                    // An impression goes to tracking, the ad-value report and UAC3 impression
                    // info. The interaction listener gets only clicks from this banner.
                    @Override
                    public void onLoggingImpression(Ad ad) {
                        mAdTrackListener.onAdImpression(FacebookBannerAd.this);
                        EcpmUtil.trySendUserAdValue(FacebookBannerAd.this);
                        UAC3EventManager.getInstance().tryAddAdImpressionInfo(FacebookBannerAd.this);
                    }
                });
    }

    @Override
    public void destroyAd() {
        // notifyAdDestroy runs whether or not a view exists.
        if (adView != null) {
            adView.destroy();
        }

        notifyAdDestroy();
    }

    @Override
    public void loadAd() {
        AmberAdLog.v(TAG + " loadAd");
        // The load listener hears of the request before the SDK load starts. The tracker hears of
        // it after the load has been started.
        mLoadListener.onAdRequest(this);
        AdView.AdViewLoadConfig adViewLoadConfig = mAdLoadConfigBuilder.build();
        adView.loadAd(adViewLoadConfig);

        mAdTrackListener.onAdRequest(this);
    }

}
