package com.dorroto.sdk.amberadsdk.ad.core;

import com.dorroto.sdk.amberadsdk.ad.core.extra.IViewAd;

/**
 * A loaded Banner ad, shown as a view inside the app's layout.
 */
public interface IBannerAd extends IViewAd {
}
