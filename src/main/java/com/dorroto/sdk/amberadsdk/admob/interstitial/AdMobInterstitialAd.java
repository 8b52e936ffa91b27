/*
 * Loads and shows an AdMob full-screen interstitial for the SDK, turning AdMob load and
 * full-screen callbacks into calls on the SDK's load, interaction and tracking listeners. loadAd
 * builds a request that follows the user's data-collection choice and calls InterstitialAd.load.
 * The first result sets hasCallback. On success the ad is stored and given paid-event and
 * full-screen callbacks before listeners hear of it. isAdLoad reports whether an ad is stored, and
 * realShowAd shows the stored ad over the given activity.
 */
package com.dorroto.sdk.amberadsdk.admob.interstitial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.ad.base.AbstractAd;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.admob.Utils;
import com.dorroto.sdk.amberadsdk.admob.utils.AdMobClickMonitor;
import com.dorroto.sdk.amberadsdk.interstitial.base.AmberInterstitialAdImpl;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;
import com.dorroto.sdk.amberadsdk.utils.privacy.AdPrivacyChecker;
import com.dorroto.sdk.amberadsdk.value.EcpmUtil;
import com.dorroto.sdk.amberadsdk.value.v3.UAC3EventManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdMobInterstitialAd extends AmberInterstitialAdImpl {

    private static final String TAG = "AdmobInterstitialAd：";

    @Nullable
    private InterstitialAd mInterstitialAd;
    /**
     * Read once at construction; loadAd passes it to AdMob when it is non-null and uses the
     * application context otherwise.
     */
    private Activity activity = getActivity();

    public AdMobInterstitialAd(@NonNull Context context, @NonNull IAdController ownerAdController) {
        super(context, ownerAdController);
        initAd();
    }

    @Override
    public void destroyAd() {
        // Only notifies listeners; the stored InterstitialAd is kept.
        notifyAdDestroy();
    }

    @Override
    public void initAd() {
        AmberAdLog.v(TAG + "initAd");
        AmberAdLog.i(TAG + "placementId = " + mSdkPlacementId);

    }

    @Override
    public boolean isAdLoad() {
        // Becomes true on the first successful load; this class never resets the field.
        return mInterstitialAd != null;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void loadAd() {
        AmberAdLog.v(TAG + "loadAd");
        AdRequest adRequest;
        // When the user has not agreed to data collection, the npa=1 extra asks AdMob for
        // non-personalized ads.
        if (!AdPrivacyChecker.isAgreeAuthorizeDataCollection(AbstractAd.getAppContext())) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        } else {
            adRequest = new AdRequest.Builder().build();
        }

        // The load listener hears of the request before the AdMob call, and the tracking listener
        // hears after it, at the end of loadAd.
        mLoadListener.onAdRequest(AdMobInterstitialAd.this);//adRequst loadAd callBack

        InterstitialAd.load(null != activity ? activity : AbstractAd.getAppContext(), mSdkPlacementId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Only the first result is handled: hasCallback is set before anything else, so a
                // later success or failure does nothing.
                if (!hasCallback) {
                    hasCallback = true;
                    mInterstitialAd = interstitialAd;
                    // The paid-event and full-screen callbacks are attached before success is
                    // reported, so they are already in place if a listener starts a show from
                    // onAdLoadSuccess.
                    mInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(AdValue adValue) {
                            Utils.sendUserAdValue(AdMobInterstitialAd.this, adValue);
                        }
                    });

                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        // Built the first time the content is shown and reused after that, because
                        // it is created only when null.
                        private com.dorroto.sdk.amberadsdk.admob.utils.AdMobClickMonitor mAdMobClickMonitor = null;

                        // A click, from AdMob or from the click monitor, goes to both the
                        // interaction and the tracking listener.
                        public void onAdClicked() {
                            mInteractionListener.onAdClick(AdMobInterstitialAd.this);
                            mAdTrackListener.onAdClick(AdMobInterstitialAd.this);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // On dismissal the closed event fires, and the click monitor is
                            // recycled if one was created.
                            mInteractionListener.onAdClosed(AdMobInterstitialAd.this);
                            if (mAdMobClickMonitor != null) {
                                mAdMobClickMonitor.recycle();
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                            // The AdMob show error's code and message become an SDK AdError for
                            // the interaction listener.
                            mInteractionListener.onAdFailedToShow(AdMobInterstitialAd.this, AdError.create(AdMobInterstitialAd.this, adError.getCode(), adError.getMessage()));
                        }

                        @Override
                        public void onAdImpression() {
                            // The SDK's show event is tied to AdMob's impression, not to the
                            // content being shown; the impression also goes to tracking, eCPM and
                            // UAC3 reporting.
                            mInteractionListener.onAdShow(AdMobInterstitialAd.this);
                            mAdTrackListener.onAdImpression(AdMobInterstitialAd.this);
                            EcpmUtil.trySendUserAdValue(AdMobInterstitialAd.this);

                            UAC3EventManager.getInstance().tryAddAdImpressionInfo(AdMobInterstitialAd.this);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Watches for clicks while the full screen ad is showing.
                            if (mAdMobClickMonitor == null) {
                                // The monitor reports clicks through this callback's own
                                // onAdClicked.
                                mAdMobClickMonitor = new AdMobClickMonitor(this::onAdClicked);
                            }
                        }
                    });

                    mLoadListener.onAdLoadSuccess(AdMobInterstitialAd.this);
                    mAdTrackListener.onAdLoadSuccess(AdMobInterstitialAd.this);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                if (!hasCallback) {
                    hasCallback = true;
                    // The load error's code and message become an SDK AdError, reported only if no
                    // result came first.
                    mLoadListener.onAdLoadFailure(AdMobInterstitialAd.this, AdError.create(AdMobInterstitialAd.this, loadAdError.getCode(), loadAdError.getMessage()));
                }
            }
        });

        mAdTrackListener.onAdRequest(AdMobInterstitialAd.this);

    }

    @Override
    public void realShowAd(@NonNull Activity activity) {
        // Shows the ad stored by onAdLoaded, so it depends on a successful load; isAdLoad tells
        // whether one has happened.
        mInterstitialAd.show(activity);
    }
}
