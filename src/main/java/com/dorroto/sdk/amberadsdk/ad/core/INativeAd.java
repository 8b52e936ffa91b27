package com.dorroto.sdk.amberadsdk.ad.core;

import com.dorroto.sdk.amberadsdk.ad.core.extra.IViewAd;

/**
 * A loaded Native ad, shown as a view inside the app's layout.
 */
public interface INativeAd extends IViewAd {
}
