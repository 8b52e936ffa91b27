package galbetor;

import android.content.Context;
import android.text.TextUtils;

import com.lanbelor.ads.data.FlowAdData;

public class FlowInterstitialAdHolder extends AdapterBase {

	private FlowAdData adData;

	public FlowInterstitialAdHolder(AdRequestManager sdkContext, GuidePopup interstitialAd) {
		super(sdkContext, interstitialAd);
		// A non-null payload of any other type fails this cast in the constructor. A null payload is
		// kept and rejected later by loadAd.
		adData = (FlowAdData) interstitialAd.payload;
	}

	@Override
	public void loadAd() {
		if (TextUtils.isEmpty(sdkPlacementId)) {
			AdLog.warning("flow interstitial placementId is null");
			adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "placementId is null"));
			return;
		}

		if (adData == null) {
			AdLog.warning("FlowAdData is null");
			adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "FlowAdData is null"));
			return;
		}

		Context context = getAppContext3();
		if (!AdUtils.isNetworkAvailable(context)) {
			AdLog.warning("the network is unavailable");
			adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "the network is unavailable"));
			return;
		}
		FlowAdLoader4 adLoader4 = new FlowAdLoader4(this, adData);
		adLoader4.loadAd();
	}
}
