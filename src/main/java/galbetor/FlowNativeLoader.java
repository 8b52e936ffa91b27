package galbetor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.data.FlowMsg;
import com.lanbelor.ads.excetion.AdException;

/**
 * Native loader of the flow platform in the AdManager chain (ChainControllerFactory, ad type 1):
 * validates the request, then builds the native flow ad from the flow data (as FlowAdLoader does
 * for the AdRequestManager).
 */
public class FlowNativeLoader extends AdLoaderWithConfig {

    private FlowAdData flowAdData;

    public FlowNativeLoader(@NonNull AdManager adManager, @NonNull AdConfig config) throws AdException {
        super(adManager, config);
        // Throws ClassCastException when flowData is not FlowAdData; null is rejected in loadAd.
        flowAdData = (FlowAdData) config.flowData;
    }

    @Override
    public void loadAd() {
        // Each failed check reports once to the load callback and returns, so no ad is built.
        if (TextUtils.isEmpty(placementId)) {
            AdLogger.warn("flow native placementId is null");
            loadCallback.onAdFailed(this, Emitter.create(this, "placementId is null"));
            return;
        }
        if (flowAdData == null) {
            AdLogger.warn("FlowAdData is null");
            loadCallback.onAdFailed(this, Emitter.create(this, "Flow ad data is null"));
            return;
        }
        if (!AdUtils.isNetworkAvailable(getContext())) {
            AdLogger.warn("the network is unavailable");
            loadCallback.onAdFailed(this, Emitter.create(this, "the network is unavailable"));
            return;
        }

        NativeFlowAd nativeFlowAd = new NativeFlowAd(this);
        nativeFlowAd.setAdData(flowAdData);
        nativeFlowAd.setIconImageUrl(flowAdData.getIconImg());
        nativeFlowAd.setMainImageUrl(flowAdData.getMainImg());
        nativeFlowAd.setJumpLink(flowAdData.getJumpLink());
        // When the data has no messages, title, description and call to action stay unset.
        FlowMsg flowMsg = AdUtils.selectLocalizedMsg(flowAdData);
        if (flowMsg != null) {
            nativeFlowAd.setTitle(flowMsg.getTitle());
            nativeFlowAd.setDescription(flowMsg.getDesc());
            nativeFlowAd.setCallToAction(flowMsg.getCallToAction());
        }
        nativeFlowAd.loadAd();
    }
}
