package galbetor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.excetion.AdException;

/**
 * Banner loader of the flow platform in the AdManager chain: validates the request, then loads
 * either a web or a source-set flow banner (as FlowAdLoader3 does for the AdRequestManager).
 */
public class FlowBannerLoader extends CountedAdLoader {

    private FlowAdData flowAdData;

    public FlowBannerLoader(@NonNull AdManager adManager,
                            @NonNull SlotAdConfig config) throws AdException {
        super(adManager, config);
        // Throws ClassCastException when flowData is not FlowAdData; null is rejected in loadAd.
        flowAdData = (FlowAdData) config.flowData;
    }

    @Override
    public void loadAd() {
        // Each failed check reports once to the load callback and returns, so no ad is built.
        if (TextUtils.isEmpty(placementId)) {
            AdLogger.warn("flow banner placementId is null");
            loadCallback.onAdFailed(this, Emitter.create(this, "placementId is null"));
            return;
        }
        if (flowAdData == null) {
            AdLogger.warn("FlowAdData is null");
            loadCallback.onAdFailed(this, Emitter.create(this, "FlowAdData is null"));
            return;
        }
        if (!AdUtils.isNetworkAvailable(getContext())) {
            AdLogger.warn("the network is unavailable");
            loadCallback.onAdFailed(this, Emitter.create(this, "the network is unavailable"));
            return;
        }

        FlowAdLoader2 flowAd = null;
        // Web is tested first, so data matching both kinds loads as a web ad.
        if (FlowAdData.isWebAd(flowAdData)) {
            flowAd = new WebViewAd(this, flowAdData);
        } else if (FlowAdData.isSourceSetAd(flowAdData)) {
            flowAd = new FlowBannerAd(this, flowAdData);
        }
        if (flowAd == null) {
            loadCallback.onAdFailed(this, Emitter.create(this, "FlowBannerAd is null."));
            return;
        }
        flowAd.loadAd();
    }
}
