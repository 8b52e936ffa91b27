/*
 * Mintegral platform creator that reports initialization as successful at once and creates no ads.
 * It forwards the GDPR and CCPA consent flags to the MBridge SDK.
 */
package galbetor;

import android.content.Context;

import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.lanbelor.ads.AbstractAdPlatformCreator;

public class MintegralAdPlatformCreator extends AbstractAdPlatformCreator {
	@Override
	public String getTitle() {
		return "Mintegral";
	}

	@Override
	public int getRequestCode() {
		return 50048;
	}

	@Override
	public int getFlags() {
		// The flags value is an int read through AppUtils.getMetaDataInt under the key
		// LIB_AD_MINTEGRAL_VERSION_CODE.
		return AppUtils.getMetaDataInt("LIB_AD_MINTEGRAL_VERSION_CODE");
	}

	@Override
	protected void startInitialization(Context context, String uid) {
		notifyInitSuccess();
	}

	@Override
	protected LoadableAd createPlatformAd(AdRequestManager sdkContext, Settings2 settings) {
		return null;
	}

	@Override
	public void applyLayout(Context context, final boolean gdprEnabled, boolean universalEnabled) {
		// An enabled GDPR flag becomes consent status 1 and a disabled one becomes 0;
		// universalEnabled is not used.
		MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(context, gdprEnabled ? 1 : 0);
	}

	@Override
	public void refresh(Context context, boolean ccpaEnabled) {
		// The CCPA flag passes straight through as the do-not-track status.
		MBridgeSDKFactory.getMBridgeSDK().setDoNotTrackStatus(ccpaEnabled);
	}
}
