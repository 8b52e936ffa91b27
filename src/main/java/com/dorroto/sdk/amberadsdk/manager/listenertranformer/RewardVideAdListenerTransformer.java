package com.dorroto.sdk.amberadsdk.manager.listenertranformer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.ad.core.IRewardVideoAd;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IRewardVideoAdListener;
import com.dorroto.sdk.amberadsdk.video.base.AmberRewardVideoAd;
import com.dorroto.sdk.amberadsdk.video.base.AmberRewardVideoAdListener;

/**
 * Adapts core IRewardVideoAd callbacks to an AmberRewardVideoAdListener. When no listener was
 * given, every callback is dropped silently.
 */
public class RewardVideAdListenerTransformer implements IRewardVideoAdListener<IRewardVideoAd> {

  @Nullable
  private AmberRewardVideoAdListener mRewardAdListener;

  public RewardVideAdListenerTransformer(@Nullable AmberRewardVideoAdListener rewardAdListener) {
    mRewardAdListener = rewardAdListener;
  }

  @Override
  public void onAdLoadFailure(@NonNull AdError adError) {
    if (mRewardAdListener != null) {
      // Only the error message is passed on. The rest of the AdError is lost here.
      mRewardAdListener.onError(adError.getErrorMsg());
    }
  }

  @Override
  public void onRewardVideoCompleted(@NonNull IRewardVideoAd ad) {
    if (mRewardAdListener != null) {
      // The cast throws ClassCastException if the ad is not an AmberRewardVideoAd. Every callback
      // below casts the same way.
      mRewardAdListener.onVideoCompleted((AmberRewardVideoAd) ad);
    }
  }

  @Override
  public void onRewardVideoStarted(@NonNull IRewardVideoAd ad) {
    if (mRewardAdListener != null) {
      mRewardAdListener.onVideoStarted((AmberRewardVideoAd) ad);
    }
  }

  @Override
  public void onRewarded(@NonNull IRewardVideoAd ad) {
    if (mRewardAdListener != null) {
      mRewardAdListener.onRewarded((AmberRewardVideoAd) ad);
    }
  }

  @Override
  public void onAdClick(@NonNull IRewardVideoAd ad) {
    if (mRewardAdListener != null) {
      mRewardAdListener.onAdClicked((AmberRewardVideoAd) ad);
    }
  }

  @Override
  public void onAdClosed(@NonNull IRewardVideoAd ad) {
    if (mRewardAdListener != null) {
      mRewardAdListener.onAdClose((AmberRewardVideoAd) ad);
    }
  }

  @Override
  public void onAdLoadSuccess(@NonNull IRewardVideoAd ad) {
    if (mRewardAdListener != null) {
      mRewardAdListener.onAdLoaded((AmberRewardVideoAd) ad);
    }
  }

  @Override
  public void onAdRequest(@NonNull IRewardVideoAd ad) {
    if (mRewardAdListener != null) {
      mRewardAdListener.onAdRequest((AmberRewardVideoAd) ad);
    }
  }
}
