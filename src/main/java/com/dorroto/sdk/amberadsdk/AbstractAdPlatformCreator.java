package com.dorroto.sdk.amberadsdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.ad.config.BaseAdConfig;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.listener.OnPlatformInitListener;

/**
 * One ad platform (AdMob, Audience Network, ...): it initialises the platform's SDK once and makes
 * the controller that loads a configured ad of that platform.
 */
public abstract class AbstractAdPlatformCreator {
    /** Set by {@link #init} on its first run, so later calls return at once. */
    protected volatile boolean mInit = false;

    public abstract int getAdPlatformId();

    public abstract String getAdPlatformName();

    /** Version code of the platform adapter, reported with the ad events. */
    public abstract int getAdVersionCode();

    public abstract void init(Context context, String appId, @NonNull OnPlatformInitListener onPlatformInitListener);

    @Nullable
    public IExtension getExtension() {
        return null;
    }

    @Nullable
    public abstract IAdController createAdController(@NonNull Context context, @NonNull BaseAdConfig baseAdConfig);
}
