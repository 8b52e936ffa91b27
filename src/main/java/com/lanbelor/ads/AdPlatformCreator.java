/*
 * Describes one ad platform integration: its name, ID, supported SDK version range and extras,
 * plus platform setup and building ads from metadata and config.
 */
package com.lanbelor.ads;

import galbetor.AdConfig;
import galbetor.AdLoadListener3;
import galbetor.AdMetadata;
import galbetor.ParallelAd;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AdPlatformCreator {

    /**
     * Can return null, so callers need to check the result before using the ad.
     */
    @Nullable
    ParallelAd createAd(@NonNull AdMetadata metadata, @NonNull AdConfig config);

    @NonNull
    Bundle getExtras();

    String getName();

    int getMaxSdkVersion();

    int getMinSdkVersion();

    int getPlatformId();

    void initPlatform(
            Context context, int platform, @Nullable String applicationId,
            @Nullable AdLoadListener3 adLoadListener
    );

}
