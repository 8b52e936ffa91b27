package galbetor;

import android.content.Context;
import android.text.TextUtils;

import com.lanbelor.ads.data.FlowAdData;

public class FlowInterstitialAdHolder extends AdapterBase {

	private FlowAdData adData;

	public FlowInterstitialAdHolder(AdRequestManager sdkContext, GuidePopup interstitialAd) {
		super(sdkContext, interstitialAd);
		// A non-null adData of any other type fails this cast in the constructor. A null adData is
		// kept and rejected later by loadAd.
		adData = (FlowAdData) interstitialAd.adData;
	}

	@Override
	public void loadAd() {
		if (TextUtils.isEmpty(placementId)) {
			AdLog.warning("flow interstitial placementId is null");
			listener.onAdLoadFailure(this, AdError2.create(this, "placementId is null"));
			return;
		}

		if (adData == null) {
			AdLog.warning("FlowAdData is null");
			listener.onAdLoadFailure(this, AdError2.create(this, "FlowAdData is null"));
			return;
		}

		Context context = getAppContext2();
		if (!AdUtils.isNetworkAvailable(context)) {
			AdLog.warning("the network is unavailable");
			listener.onAdLoadFailure(this, AdError2.create(this, "the network is unavailable"));
			return;
		}
		FlowAdLoader4 adLoader4 = new FlowAdLoader4(this, adData);
		adLoader4.loadAd();
	}
}
