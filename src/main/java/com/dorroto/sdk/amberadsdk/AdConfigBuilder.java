package com.dorroto.sdk.amberadsdk;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.ad.options.AbsAdOptions;

/**
 * The setters every ad config builder offers; each returns the builder itself (T) for chaining.
 */
public interface AdConfigBuilder<T> {
    T configId(String configId);

    T adStep(int adStep);

    T adLoadMethod(int loadMethod);

    T adTypeId(int adTypeId);

    T adPlatformId(int adPlatformId);

    T amberAppId(@NonNull String amberAppId);

    T amberPlacementId(@NonNull String amberPlacementId);

    T sdkAppId(@NonNull String sdkAppId);

    T sdkPlacementId(@NonNull String sdkPlacementId);

    T ecpm(double ecpm);

    T adOptions(AbsAdOptions adOptions);

    T extras(Object extras);
}
