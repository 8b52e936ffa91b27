/*
 * Loads one interstitial ad unless ads are disabled, shows it when ready, and on close tells the
 * loading context if it implements AdCloseCallback.
 */
package com.file.explorer.clean.ui;

import galbetor.AdCloseCallback;
import galbetor.InterstitialAdLoader;
import galbetor.SimpleAdListener;

import android.app.Activity;
import android.content.Context;

import com.renrafen.velrevel.base.model.utils.AdConfig;

public class InterstitialAdHelper {

    private InterstitialAdLoader interstitialAd;

    /**
     * Each call replaces any earlier loader without destroying it.
     */
    public void loadAd(final Context context) {
        if (AdConfig.isAdDisabled()) {
            return;
        }
        interstitialAd = new InterstitialAdLoader();
        interstitialAd.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdClose() {
                super.onAdClose();
                if (context instanceof AdCloseCallback) {
                    ((AdCloseCallback) context).onAdClosed();
                }
            }
        });
        interstitialAd.load(context);
    }

    public void release() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Returns true only when a loaded ad was actually shown, so callers can continue directly on
     * false.
     */
    public boolean tryShowAd(Activity activity) {
        if (AdConfig.isAdDisabled()) {
            return false;
        }
        if (interstitialAd != null && interstitialAd.isLoaded(activity)) {
            interstitialAd.show(activity);
            return true;
        }
        return false;
    }
}
