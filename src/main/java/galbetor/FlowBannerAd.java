/*
 * Renders a banner ad from FlowAdData into a template view inflated during construction. The
 * constructor picks and inflates the layout by bannerSize; loadAd then reports the request to
 * primaryDelegate, fills the texts from the localized message and the images through AdRenderer,
 * makes the call-to-action open the jump link and notify secondaryDelegate, binds the view and
 * reports success. releaseResources only notifies listeners.
 */
package galbetor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.data.FlowMsg;
import com.lanbelor.ads.impl.R;

public class FlowBannerAd extends FlowAdLoader2 {

    private View bannerView;

    FlowBannerAd(LoadableAd nativeAdController, FlowAdData adData) {
        super(nativeAdController, adData);

        // Inflating here is what lets loadAd use bannerView; without it the findViewById calls
        // would hit a null view.
        inflateLayout();
    }

    @Override
    protected void releaseResources() {
        notifyListeners();
    }

    @Override
    public void loadAd() {
        AdLogger.debug("FlowBannerAd loadAd");
        // The request is reported before any views are filled, and the success only after
        // bindView2.
        primaryDelegate.onAdRequest(this);

        ImageView iconIv = (ImageView) bannerView.findViewById(R.id.mFlowBannerIconIv);
        TextView titleTv = (TextView) bannerView.findViewById(R.id.mFlowBannerTitleTv);
        TextView descTv = (TextView) bannerView.findViewById(R.id.mFlowBannerDescTv);
        TextView ctaTv = (TextView) bannerView.findViewById(R.id.mFlowBannerCtaTv);
        ImageView mainIv = (ImageView) bannerView.findViewById(R.id.mFlowBannerMainIv);

        FlowMsg msg = AdUtils.selectLocalizedMsg(adData);
        // With no localized message found, the text views keep whatever text the template layout
        // defines.
        if (msg != null) {
            titleTv.setText(msg.getTitle());
            descTv.setText(msg.getDesc());
            ctaTv.setText(msg.getCallToAction());
        }

        AdRenderer.INSTANCE.show(bannerView, iconIv, adData.getIconImg());
        // findViewById returns null when the inflated template has no such view, and the main
        // image is then skipped.
        if (mainIv != null) {
            AdRenderer.INSTANCE.show(bannerView, mainIv, adData.getMainImg());
        }

        ctaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdUtils.openLink(getAppContext2(), adData.getJumpLink(), adData.getReferrerCampaign());
                secondaryDelegate.onClicked(FlowBannerAd.this);
            }
        });

        bindView2(bannerView);
        primaryDelegate.onAdLoadSuccess(this);
    }

    /**
     * 初始化 layout
     */
    protected void inflateLayout() {
        AdLogger.debug("FlowBannerAd initAd");
        int resId = R.layout._default_flow_banner_ad_layout_50;
        // Size 1001 and any unlisted value keep the 50 layout; only 1003 switches to the 250
        // layout.
        switch (bannerSize) {
            case 1001:
                break;
            case 1003:
                resId = R.layout._default_flow_banner_ad_layout_250;
                break;
        }

        // 加载模版布局
        LayoutInflater inflater = LayoutInflater.from(getAppContext2());
        // A null root leaves the view unattached, so the root layout params of the template are
        // not applied.
        bannerView = inflater.inflate(resId, null, false);
        AdLogger.info("FlowBannerAd placementId = " + getAdUnitId());
    }
}
