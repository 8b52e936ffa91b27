package com.dorroto.sdk.amberadsdk.ad.controller;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.ad.config.BaseAdConfig;

/**
 * Controller of a real ad platform (AdMob, Audience Network): {@link #loadAd()} makes the
 * platform ad for the config's ad type and loads it.
 */
public abstract class BaseAdController extends AbstractAdController {
    public BaseAdController(@NonNull Context context, @NonNull BaseAdConfig adConfig) {
        super(context, adConfig);
    }
}
