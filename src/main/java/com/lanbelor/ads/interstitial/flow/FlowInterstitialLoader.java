/*
 * Loads a flow interstitial by checking its inputs in a fixed order: placement id, then
 * FlowAdData, then network connectivity. The first failing check is reported through
 * callbacks.notifyLoadFailed. When all checks pass, it constructs a FlowInterstitialAd with this
 * loader as its listener.
 */
package com.lanbelor.ads.interstitial.flow;

import galbetor.AdError2;
import galbetor.AdLoaderBase;
import galbetor.AdRequest2;
import galbetor.AdManager;
import galbetor.BaseAdController;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.excetion.AdException;
import com.lanbelor.ads.utils.AdHelper;
import com.lanbelor.ads.utils.AmberLog;

public class FlowInterstitialLoader extends AdLoaderBase {

    private FlowAdData adData;

    public FlowInterstitialLoader(@NonNull AdManager context, @NonNull AdRequest2 unitConfig) throws AdException {
        super(context, unitConfig);
        // The unit's adData must be a FlowAdData, or this cast throws ClassCastException. A null
        // adData passes the cast and is rejected later in loadAd.
        this.adData = ((FlowAdData) unitConfig.adData);
    }

    @Override
    public void loadAd() {
        if (TextUtils.isEmpty(placementId)) {
            AmberLog.warning("flow interstitial placementId is null");
            callbacks.notifyLoadFailed(FlowInterstitialLoader.this, AdError2.createWithDefaultStep(this, "placementId is null"));
        } else if (adData == null) {
            AmberLog.warning("FlowAdData is null");
            callbacks.notifyLoadFailed(FlowInterstitialLoader.this, AdError2.createWithDefaultStep(this, "FlowAdData is null"));
        } else if (!AdHelper.isNetworkConnected(BaseAdController.getAppContext())) {
            AmberLog.warning("the network is unavailable");
            callbacks.notifyLoadFailed(FlowInterstitialLoader.this, AdError2.createWithDefaultStep(this, "the network is unavailable"));
        } else {
            new FlowInterstitialAd(context, this, adData);
        }
    }
}
