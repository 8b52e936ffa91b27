package galbetor;

import android.text.TextUtils;

import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.data.FlowMsg;

/**
 * Native adapter fed by adConfig.payload. The cast throws if that data is not a FlowAdData.
 */
public class FlowAdLoader extends NativeAdapter {

    private FlowAdData flowAdData;

    public FlowAdLoader(AdRequestManager manager, AdConfig2 adConfig) {
        super(manager, adConfig);
        flowAdData = (FlowAdData) adConfig.payload;
    }

    /**
     * Checks run in this order: unit id, placement id, data, network. The first one that fails
     * reports a single error to the load delegate and stops the load.
     */
    @Override
    public void loadAd() {
        if (TextUtils.isEmpty(getAdUnitId())) {
            AdLogger.warning("flow adUnitId is null");
            adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "adUnitId is null"));
            return;
        }
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLogger.warning("flow native placementId is null");
            adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "placementId is null"));
            return;
        }
        if (flowAdData == null) {
            AdLogger.warning("FlowAdData is null");
            adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "Flow ad data is null"));
            return;
        }

        if (!AdUtils.isNetworkAvailable(getAppContext3())) {
            AdLogger.warning("the network is unavailable");
            adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "the network is unavailable"));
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
