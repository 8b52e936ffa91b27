/*
 * Floating-ad contract combining the ad, window and resource-reference roles; it is shown with a
 * possibly null Activity and reports whether it has loaded.
 */
package com.dorroto.sdk.amberadsdk.ad.core;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IResourceReference;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IWindow;

public interface IFloatAd extends IAd, IWindow, IResourceReference {
    @Override
    void showAd(@Nullable Activity activity);

    boolean isAdLoad();
}
