package com.dorroto.sdk.amberadsdk.ad.core.extra;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.ad.core.IAd;

/**
 * An ad that is shown as a view inside the app's own layout (native, banner, multi).
 */
public interface IViewAd extends IAd {
    @Nullable
    View getAdView(@Nullable ViewGroup container);
}
