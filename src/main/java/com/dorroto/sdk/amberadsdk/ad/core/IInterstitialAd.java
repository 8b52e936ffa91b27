package com.dorroto.sdk.amberadsdk.ad.core;

import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IResourceReference;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IWindow;

/**
 * A loaded Interstitial ad, shown in a window of its own over an activity.
 */
public interface IInterstitialAd extends IAd, IWindow, IResourceReference {
}
