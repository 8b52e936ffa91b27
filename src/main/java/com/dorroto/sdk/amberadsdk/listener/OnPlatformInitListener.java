package com.dorroto.sdk.amberadsdk.listener;

import androidx.annotation.NonNull;

/**
 * Told when an ad platform's SDK starts, finishes or fails its initialisation.
 */
public interface OnPlatformInitListener {
    void onInitStart();

    void onInitSuccess(int adPlatformId);

    void onInitFailure(int adPlatformId, @NonNull InitError error);
}
