package galbetor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.excetion.AdException;

public class FlowInterstitialLoader extends SimpleAdLoader {

    private FlowAdData flowAdData;


    public FlowInterstitialLoader(@NonNull AdManager adManager,
                                  @NonNull ImageAdRequest adRequest) throws AdException {
        super(adManager, adRequest);
        // Throws ClassCastException when flowData is not FlowAdData. A null value passes here and is
        // rejected in loadAd.
        flowAdData = (FlowAdData) (adRequest.flowData);
    }

    @Override
    public void loadAd() {
        // Checks run in order: placement id, then data, then network. Each failure reports load
        // failed once to the load callback and returns.
        if (TextUtils.isEmpty(placementId)) {
            AdLogger.warn("flow interstitial placementId is null");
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

        // Reached only when all three checks pass.
        FlowInterstitialAd ad = new FlowInterstitialAd(this, flowAdData);
        ad.loadAd();
    }
}
