/*
 * Wraps an AdMob banner AdView as an SDK banner ad, turning AdView callbacks into calls on the
 * SDK's load, interaction and tracking listeners. The constructor calls initAd, which builds a new
 * AdView and sets its size, placement and listeners. loadAd then requests an ad on that view, so
 * initAd must run before loadAd. The hasCallback flag lets only the first load result through, and
 * a successful load hands the AdView to setAdView for display.
 */
package com.dorroto.sdk.amberadsdk.admob.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.ad.base.AbstractAd;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.admob.Utils;
import com.dorroto.sdk.amberadsdk.banner.base.AmberBannerAdImpl;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;
import com.dorroto.sdk.amberadsdk.utils.privacy.AdPrivacyChecker;
import com.dorroto.sdk.amberadsdk.value.EcpmUtil;
import com.dorroto.sdk.amberadsdk.value.v3.UAC3EventManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

public class AdMobBannerAd extends AmberBannerAdImpl {

    private final String TAG = AdMobBannerAd.class.getSimpleName();

    /**
     * The one AdView this ad owns; initAd destroys and replaces it each time, and destroyAd
     * destroys it.
     */
    private AdView adView;

    public AdMobBannerAd(@NonNull Context context, @NonNull IAdController ownerAdController) {
        super(context, ownerAdController);
        initAd();
    }

    @Override
    public void destroyAd() {
        // The view is destroyed only when one exists, but listeners are told of the destroy in
        // every case.
        if (adView != null) {
            adView.destroy();
        }
        notifyAdDestroy();
    }

    @Override
    public void initAd() {
        AmberAdLog.v(TAG + " initAd");
        // Destroy old instances of AdView before trying to load a new one.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        AdSize adSize;
        // Any bannerSize other than 1003 gets an adaptive size that Utils computes from the app
        // context; 1003 selects the fixed 300x250 medium rectangle.
        if (bannerSize != 1003) {
            adSize = Utils.getAdaptiveAdSize(AbstractAd.getAppContext());
        } else {
            adSize = AdSize.MEDIUM_RECTANGLE;
        }

        adView = new AdView(AbstractAd.getAppContext());

        // Each paid event carries the revenue value, which Utils reports for this ad.
        adView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue value) {
                Utils.sendUserAdValue(AdMobBannerAd.this, value);
            }
        });

        adView.setAdSize(adSize);
        adView.setAdUnitId(mSdkPlacementId);
        AmberAdLog.i(TAG + " placementId = " + mSdkPlacementId);
        // Opened and clicked both count as clicks: onAdOpened goes to the interaction listener and
        // onAdClicked goes to the tracking listener.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                mAdTrackListener.onAdClick(AdMobBannerAd.this);
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                mInteractionListener.onAdClosed(AdMobBannerAd.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                if (!hasCallback) {
                    hasCallback = true;
                    // The AdMob code and message become an SDK AdError; once hasCallback is set,
                    // any later load result from this view is ignored.
                    mLoadListener.onAdLoadFailure(AdMobBannerAd.this,
                            AdError.create(AdMobBannerAd.this, adError.getCode(), adError.getMessage()));
                }
            }

            @Override
            public void onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
                mAdTrackListener.onAdImpression(AdMobBannerAd.this);
                // After tracking hears of the impression, the ad's value goes to the eCPM reporter
                // and the impression goes to the UAC3 event manager.
                EcpmUtil.trySendUserAdValue(AdMobBannerAd.this);

                UAC3EventManager.getInstance().tryAddAdImpressionInfo(AdMobBannerAd.this);
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                if (!hasCallback) {
                    hasCallback = true;
                    // On the first successful load the AdView becomes the displayable view before
                    // listeners are told, so a listener that reacts to success finds it already
                    // set.
                    setAdView(adView);
                    mLoadListener.onAdLoadSuccess(AdMobBannerAd.this);
                    mAdTrackListener.onAdLoadSuccess(AdMobBannerAd.this);
                }
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                mInteractionListener.onAdClick(AdMobBannerAd.this);
            }
        });
    }

    @SuppressLint("MissingPermission")
    @Override
    public void loadAd() {
        AmberAdLog.v(TAG + " loadAd");
        AdRequest adRequest;
        // When the user has not agreed to data collection, the request carries the npa=1 network
        // extra, which asks AdMob for non-personalized ads.
        if (!AdPrivacyChecker.isAgreeAuthorizeDataCollection(AbstractAd.getAppContext())) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        } else {
            adRequest = new AdRequest.Builder().build();
        }
        //adRequest loadAd callBack
        mLoadListener.onAdRequest(AdMobBannerAd.this);
        // The load listener hears of the request before this call and the tracking listener hears
        // after it; the call uses the AdView built by initAd.
        adView.loadAd(adRequest);
        //adRequest loadAd callBack
        mAdTrackListener.onAdRequest(AdMobBannerAd.this);
    }

    /**
     * Left empty: a banner has nothing to do when a show is notified.
     */
    @Override
    public void onAdShowNotify() {

    }
}
