/*
 * Manages an interstitial ad that is skipped entirely when the VIP check passes. loadAd creates
 * and loads a loader, and showAd attaches the ad to an activity if the loader reports it can show.
 * showAd returns false until loadAd has created a loader. release destroys the current loader.
 */
package com.file.explorer.clean.ui;

import galbetor.EmptyAdListener;
import galbetor.InterstitialAd4;
import galbetor.InterstitialAdLoader;

import android.app.Activity;
import android.content.Context;

import com.renrafen.velrevel.base.model.utils.UiUtils;

public class InterstitialAdManager {
    private InterstitialAdLoader interstitialAd;

    public void loadAd(Context context) {
        if (UiUtils.isVipSupported()) {
            return;
        }
        interstitialAd = new InterstitialAdLoader();
        interstitialAd.setListener(new EmptyAdListener() {
            @Override
            public void onAdClose() {
                super.onAdClose();
                // When the ad closes, the context passed to loadAd is shown only if it implements
                // InterstitialAd4.
                if (context instanceof InterstitialAd4) {
                    ((InterstitialAd4) context).show();
                }
            }
        });
        interstitialAd.load(context);
    }

    public void release() {
        if (null != interstitialAd) {
            interstitialAd.destroy3();
        }
    }

    public boolean showAd(Activity activity) {
        if (!UiUtils.isVipSupported() && null != interstitialAd) {
            if (interstitialAd.canShow(activity)) {
                interstitialAd.attach(activity);
                return true;
            }
        }
        return false;
    }
}
