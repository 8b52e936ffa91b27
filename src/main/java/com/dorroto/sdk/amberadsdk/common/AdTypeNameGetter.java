package com.dorroto.sdk.amberadsdk.common;

import androidx.annotation.NonNull;

import galbetor.AdTypeNames;

/**
 * Name of an ad type id (1 native, 2 banner, 3 interstitial, ...) for logs and events; the names
 * are those of the ad layer's {@link AdTypeNames}.
 */
public final class AdTypeNameGetter {
    private AdTypeNameGetter() {
    }

    @NonNull
    public static String getTypeName(int adTypeId) {
        return AdTypeNames.getTypeName(adTypeId);
    }
}
