/*
 * Adds a loading overlay at startup to inner screens, but only when VipUtils.isVipSupported() is
 * false. getAdRequest supplies the ad unit for the AppStartHost. The helper is shown over the
 * binding root in onCreate, closed when state is saved, and reset on destroy.
 */
package com.calculator.velrevel.base;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;

import app.ad.interstitial.InterstitialAd2;
import app.ads.units.OpenInnerAppAdUnit;
import ad.window.AppStartHost;
import ad.window.InnerAppStartLoadingHelper;

import shared.config.util.VipUtils;

public abstract class BaseInnerAppActivity<T extends ViewBinding> extends BaseActivity<T> implements AppStartHost {


    @Override
    public InterstitialAd2 getAdRequest() {
        return new OpenInnerAppAdUnit();
    }

    /**
     * This is built during field initialization, before onCreate, and is null when VIP is
     * supported, so every use checks for null.
     */
    public final InnerAppStartLoadingHelper lockHelper = VipUtils.isVipSupported() ? null : new InnerAppStartLoadingHelper(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (lockHelper != null) {
            // The helper is given the activity lifecycle scope, so coroutine work it starts is
            // cancelled when the activity is destroyed.
            lockHelper.show(this, (ViewGroup) this.getBinding().getRoot(), LifecycleOwnerKt.getLifecycleScope(this));
        }
    }

    @Override
    public void resetAds() {
        // Nothing to reset here
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lockHelper != null) {
            lockHelper.reset();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (lockHelper != null) {
            // Closing when state is saved takes the overlay down when the activity stops.
            lockHelper.close();
        }
    }
}
