package com.dorroto.sdk.amberadsdk.ad.listener.core.extra;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * An ad that shows in a window of its own (interstitial, reward video, float) over an activity.
 */
public interface IWindow {
    void showAd(@Nullable Activity activity);
}
