/*
 * Maps a caller's ad listener to the app-wide listener for the same ad kind, read from the SDK's
 * initial config.
 */
package com.dorroto.sdk.amberadsdk;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.dorroto.sdk.amberadsdk.ad.listener.core.IAdListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IBannerAdListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IInterstitialAdListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IMultiAdListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.INativeAdListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IRewardVideoAdListener;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class GlobalAdListenerDispatcher {

  private GlobalAdListenerDispatcher() {
  }

  /**
   * The type checks run in this order: native, banner, interstitial, multi, reward video. The
   * first match wins, so a listener that implements several of these interfaces gets the earliest
   * one's global listener. The result is null when no interface matches or when the matching
   * config field is unset.
   */
  public static IAdListener detectAdDispatcher(@NonNull IAdListener adListener) {
    IAdListener dispatcherInstance = null;

    AmberAdSdk.InitialConfig initialConfig = AmberAdSdk.getInstance().getInitialConfig();
    // With no initial config there is nothing to look up, so the caller gets null.
    if (initialConfig == null) {
      return null;
    }
    //判断最外面的监听器
    if (adListener instanceof INativeAdListener) {
      dispatcherInstance = initialConfig.mNativeAdListener;
    } else if (adListener instanceof IBannerAdListener) {
      dispatcherInstance = initialConfig.mBannerAdListener;
    } else if (adListener instanceof IInterstitialAdListener) {
      dispatcherInstance = initialConfig.mInterstitialAdListener;
    } else if (adListener instanceof IMultiAdListener) {
      dispatcherInstance = initialConfig.mMultiAdListener;
    } else if (adListener instanceof IRewardVideoAdListener) {
      dispatcherInstance = initialConfig.mRewardVideoAdListener;
    }
    return dispatcherInstance;
  }
}
