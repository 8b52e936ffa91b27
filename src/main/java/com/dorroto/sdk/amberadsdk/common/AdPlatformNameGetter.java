package com.dorroto.sdk.amberadsdk.common;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.AbstractAdPlatformCreator;
import com.dorroto.sdk.amberadsdk.AmberAdSdk;

/**
 * Name of an ad platform id for logs and events: the name its registered platform gives, or
 * "none" for a platform the SDK was not set up with.
 */
public final class AdPlatformNameGetter {
    private AdPlatformNameGetter() {
    }

    @NonNull
    public static String getPlatformName(int adPlatformId) {
        AbstractAdPlatformCreator creator = AmberAdSdk.getInstance().getAdPlatformCreators().get(adPlatformId);
        return creator == null ? "none" : creator.getAdPlatformName();
    }
}
