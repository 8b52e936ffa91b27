/*
 * Loads and shows a Google Mobile Ads rewarded ad through the SDK's reward video base class.
 * loadAd builds a request, non-personalized without data-collection consent, reports it and calls
 * RewardedAd.load. The load callback keeps only the first result, attaches a full-screen callback
 * that maps dismissal, show failure and impression to SDK listeners, and then reports success.
 * isAdLoad reflects whether an ad was stored, and realShowAd shows that stored ad.
 */
package com.dorroto.sdk.amberadsdk.admob.reward_video;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.ad.base.AbstractAd;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.admob.utils.AdMobClickMonitor;
import com.dorroto.sdk.amberadsdk.reward.video.base.AmberRewardVideoAdImpl;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;
import com.dorroto.sdk.amberadsdk.utils.privacy.AdPrivacyChecker;
import com.dorroto.sdk.amberadsdk.value.EcpmUtil;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import s.b.a.a.a.c.a;
import s.b.a.a.a.c.b;

public class AdMobRewardVideoAd extends AmberRewardVideoAdImpl {

    private final String TAG;

    {
        TAG = AdMobRewardVideoAd.class.getSimpleName() + ":";
    }

    /**
     * This is assigned only in onAdLoaded and read by isAdLoad and realShowAd; destroyAd leaves it
     * set.
     */
    private RewardedAd mRewardedAd;


    public AdMobRewardVideoAd(@NonNull Context context, @NonNull IAdController adControllerProvider) {
        super(context, adControllerProvider);
        initAd();
    }

    @Override
    public void initAd() {
        AmberAdLog.v(TAG + " initAd");

    }

    @Override
    public boolean isAdLoad() {
        return mRewardedAd != null;
    }

    @Override
    public void loadAd() {
        AmberAdLog.v(TAG + " loadAd");
        AdRequest adRequest;
        // Consent is checked on every load, so each request reflects the current privacy choice.
        if (!AdPrivacyChecker.isAgreeAuthorizeDataCollection(AbstractAd.getAppContext())) {
            //  未同意数据收集授权时，设置 npa 为 1，请求非个性化广告。
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }
        AmberAdLog.i(TAG + " placementId = " + mSdkPlacementId);
        // The load listener is told before the request is made, and the tracking listener after
        // load returns.
        mLoadListener.onAdRequest(this);
        RewardedAd.load(getAppContext(), getSdkPlacementId(), adRequest, new RewardedAdLoadCallback() {
            public void onAdClicked() {
                mInteractionListener.onAdClick(AdMobRewardVideoAd.this);
                mAdTrackListener.onAdClick(AdMobRewardVideoAd.this);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // hasCallback keeps the load listener to one outcome across both callbacks.
                if (!hasCallback) {
                    hasCallback = true;
                    mLoadListener.onAdLoadFailure(
                            AdMobRewardVideoAd.this,
                            AdError.create(AdMobRewardVideoAd.this, loadAdError.getCode(), loadAdError.getMessage()));
                }
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                // Only the first loaded ad is stored; a later one arriving after hasCallback is
                // set is dropped and mRewardedAd stays unchanged.
                if (!hasCallback) {
                    hasCallback = true;
                    mRewardedAd = rewardedAd;
                    // The callback is attached before success is reported, so a show started from
                    // the success callback already has it in place.
                    mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        // Created when the ad is shown and recycled when it is dismissed; a null
                        // check covers a dismissal without a show.
                        private AdMobClickMonitor mAdMobClickMonitor = null;

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            mInteractionListener.onAdClosed(AdMobRewardVideoAd.this);
                            if (mAdMobClickMonitor != null) {
                                mAdMobClickMonitor.recycle();
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                            mInteractionListener.onAdFailedToShow(AdMobRewardVideoAd.this,
                                    AdError.create(AdMobRewardVideoAd.this, adError.getCode(),
                                            adError.getMessage()));
                        }

                        @Override
                        public void onAdImpression() {
                            // Each impression counts as a show for the interaction listener and
                            // also feeds tracking and ad value reporting.
                            mInteractionListener.onAdShow(AdMobRewardVideoAd.this);
                            mAdTrackListener.onAdImpression(AdMobRewardVideoAd.this);
                            EcpmUtil.trySendUserAdValue(AdMobRewardVideoAd.this);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The null check keeps repeated show callbacks from creating a second
                            // monitor.
                            if (mAdMobClickMonitor == null) {
                                mAdMobClickMonitor = new AdMobClickMonitor(new a(this));
                            }
                        }
                    });
                    mLoadListener.onAdLoadSuccess(AdMobRewardVideoAd.this);
                    mAdTrackListener.onAdLoadSuccess(AdMobRewardVideoAd.this);
                }
            }
        });
        mAdTrackListener.onAdRequest(this);
    }

    @Override
    public void destroyAd() {
        // Only listeners are notified; the stored ad is not released.
        notifyAdDestroy();
    }

    @Override
    public void realShowAd(@NonNull Activity activity) {
        // Precondition: isAdLoad() must be true, since this uses the ad stored by onAdLoaded.
        mRewardedAd.show(activity, new b(this));
    }


}
