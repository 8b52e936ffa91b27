/*
 * Wraps a Facebook Audience Network interstitial as one of the SDK's interstitial ads. The
 * constructor runs initAd, which creates the InterstitialAd for mSdkPlacementId and keeps a
 * load-config builder that carries a listener. Both public load methods go through the private
 * loadAd(String), which sets or clears a bid on that builder, builds the config and starts the
 * load. The listener reports the first load outcome once through hasCallback. It also forwards
 * clicks, impressions and dismissal. isAdLoad and realShowAd pass straight through to the Facebook
 * object, which exists from construction on.
 */
package com.dorroto.sdk.amberadsdk.facebook.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.ad.base.AbstractAd;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.interstitial.base.AmberInterstitialAdImpl;
import com.dorroto.sdk.amberadsdk.track.AdTrackListenerImpl;
import com.dorroto.sdk.amberadsdk.track.IAdTrackExt;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;
import com.dorroto.sdk.amberadsdk.value.EcpmUtil;
import com.dorroto.sdk.amberadsdk.value.v3.UAC3EventManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialAd extends AmberInterstitialAdImpl implements IAdTrackExt {
    /**
     * The tag ends in a full-width colon, and messages are appended to it directly.
     */
    private static final String TAG = "FacebookInterstitialAd：";
    @NonNull
    private InterstitialAd.InterstitialAdLoadConfigBuilder mAdLoadConfigBuilder;
    private InterstitialAd interstitialAd;

    public FacebookInterstitialAd(@NonNull Context context, @NonNull IAdController controller) {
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
        AmberAdLog.v(TAG + "initAd");
        interstitialAd = new InterstitialAd(AbstractAd.getAppContext(), mSdkPlacementId);

        AmberAdLog.i(TAG + "placementId = " + mSdkPlacementId);

        // The same builder is kept and changed by each load. A bid set on it stays there until the
        // next load overwrites it.
        mAdLoadConfigBuilder = interstitialAd.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Whichever of onAdLoaded and onError comes first sets hasCallback. Later
                        // calls of either are ignored, so each load reports one outcome.
                        if (!hasCallback) {
                            hasCallback = true;
                            mLoadListener.onAdLoadSuccess(FacebookInterstitialAd.this);

                            mAdTrackListener.onAdLoadSuccess(FacebookInterstitialAd.this);
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        if (!hasCallback) {
                            hasCallback = true;
                            mLoadListener.onAdLoadFailure(FacebookInterstitialAd.this,
                                    com.dorroto.sdk.amberadsdk.ad.error.AdError.create(FacebookInterstitialAd.this, adError.getErrorCode(), adError.getErrorMessage()));
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        mInteractionListener.onAdClick(FacebookInterstitialAd.this);
                        mAdTrackListener.onAdClick(FacebookInterstitialAd.this);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // The Facebook impression also serves as the show event for the
                        // interaction listener. After that come tracking, the ad-value report and
                        // UAC3 impression info.
                        mInteractionListener.onAdShow(FacebookInterstitialAd.this);
                        mAdTrackListener.onAdImpression(FacebookInterstitialAd.this);
                        EcpmUtil.trySendUserAdValue(FacebookInterstitialAd.this);
                        UAC3EventManager.getInstance().tryAddAdImpressionInfo(FacebookInterstitialAd.this);
                    }

                    // Left empty because the show is already reported from onLoggingImpression.
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Dismissal is reported as a close. Nothing goes to the tracker here.
                        mInteractionListener.onAdClosed(FacebookInterstitialAd.this);
                    }

                });
    }

    @Override
    public void destroyAd() {
        // notifyAdDestroy runs even if no Facebook object exists.
        if(interstitialAd!=null) {
            interstitialAd.destroy();
        }
        notifyAdDestroy();
    }

    @Override
    public void loadAd() {
        // Passes an empty bid, which the private loadAd turns into a cleared bid.
        loadAd("");
    }

    @Override
    public boolean isAdLoad() {
        // Reads the load state straight from the Facebook object that initAd made.
        return interstitialAd.isAdLoaded();
    }

    @Override
    public void realShowAd(@NonNull Activity activity) {
        // Display goes through the Facebook object that was loaded by the last loadAd.
        interstitialAd.show();
    }

    /**
     * Loads with a bid string placed on the builder. An empty string behaves like a plain loadAd.
     */
    public void loadAdWithBid(@NonNull String bid) {
        loadAd(bid);
    }

    private void loadAd(String bid) {
        AmberAdLog.v(TAG + "loadAd");

        // A null or empty bid clears the bid an earlier load left in the builder.
        if (!TextUtils.isEmpty(bid)) {
            mAdLoadConfigBuilder.withBid(bid);
        } else {
            mAdLoadConfigBuilder.withBid(null);
        }

        // The load listener hears of the request before the SDK load starts. The tracker hears of
        // it after the load has been started.
        mLoadListener.onAdRequest(this);
        InterstitialAd.InterstitialAdLoadConfig loadAdConfig = mAdLoadConfigBuilder.build();
        interstitialAd.loadAd(loadAdConfig);

        mAdTrackListener.onAdRequest(this);
    }
}
