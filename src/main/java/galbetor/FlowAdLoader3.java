/*
 * Loads a flow ad after checking placement id, payload and network, then picks a web-view or
 * banner loader from the payload type and hands the load to it; each failure found here goes to
 * the view delegate's load-failure callback.
 */
package galbetor;

import android.text.TextUtils;

import com.lanbelor.ads.data.FlowAdData;

/**
 * Ad adapter that validates the request, then loads either a web or a
 * source-set flow ad.
 */
public class FlowAdLoader3 extends ConfiguredAdapter {

    private FlowAdData flowAdData;

    public FlowAdLoader3(AdRequestManager adUnit, IntAdConfig adData) {
        super(adUnit, adData);
        // A payload of another type throws ClassCastException here, while a null payload passes
        // and is reported by loadAd.
        this.flowAdData = (FlowAdData) adData.payload;
    }

    @Override
    public void loadAd() {
        // Each failed check reports once to the load delegate and returns, so no ad is built.
        if (TextUtils.isEmpty(this.sdkPlacementId)) {
            AdLogger.warning("flow placementId is null");
            this.adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "placementId is null"));
            return;
        }
        if (this.flowAdData == null) {
            AdLogger.warning("flow ad data is null");
            this.adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "FlowAdData is null"));
            return;
        }
        if (!AdUtils.isNetworkAvailable(this.getAppContext3())) {
            AdLogger.warning("the network is unavailable");
            this.adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "the network is unavailable"));
            return;
        }

        FlowAdLoader2 flowAd = null;
        // Web ads are checked first, so a payload matching both kinds is loaded as a web ad.
        if (FlowAdData.isWebAd(this.flowAdData)) {
            flowAd = new WebViewAd(this, this.flowAdData);
        } else if (FlowAdData.isSourceSetAd(this.flowAdData)) {
            flowAd = new FlowBannerAd(this, this.flowAdData);
        }

        // Reached when the payload is neither a web nor a source-set ad.
        if (flowAd == null) {
            this.adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "FlowBannerAd is null."));
            return;
        }
        flowAd.loadAd();
    }
}
