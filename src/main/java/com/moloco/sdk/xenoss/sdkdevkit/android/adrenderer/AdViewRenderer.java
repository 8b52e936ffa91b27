/*
 * Renders AdContent markup through a Compose Composer and attaches an Android View for the ad.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import galbetor.AdContent;

import android.view.View;

import androidx.compose.runtime.Composer;

public interface AdViewRenderer {
    void render(AdContent markup, Composer composer, int changed);
    void attachView(View adView);
}
