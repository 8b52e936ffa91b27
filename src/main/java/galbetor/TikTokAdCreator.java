/*
 * Plugs the TTAdSdk platform into the ad framework, reporting a fixed identifier, a version range
 * and a priority. It initializes the SDK with an app id taken from the platform key or from
 * config, and builds a TikTokAdController for each request. In test mode the app id is replaced
 * with a fixed test id, and for ad types 2 and 3 the placement ids are replaced too.
 */
package galbetor;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.tools.AppUtil;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lanbelor.ads.AbstractAdPlatformCreator;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.excetion.AdException;

public class TikTokAdCreator extends AbstractAdPlatformCreator {

	@Override
	public String getIdentifier() {
		return "tt_international";
	}

	@Override
	public int getMinVersion() {
		// The minimum version is read from manifest meta-data, while the maximum is the constant
		// below.
		return AppMetaUtils.getMetaDataInt("LIB_AD_TT_INTERNATIONAL_VERSION_CODE");
	}

	@Override
	public int getMaxVersion() {
		return 50043;
	}

	@Override
	public int getPriority() {
		return 50021;
	}

	/**
	 * Returns null instead of a loader while the platform is not initialized or when the
	 * controller constructor throws AdException.
	 */
	@Override
	protected AdController createPlatformLoader(@NonNull AdManager adRequestChain, @NonNull AdInfo2 adInfo) {
		if (!isInitialized()) {
			return null;
		}

		AdInfo2 info;
		if (AmberAdSdk.getInstance().isTestAd()) {
			// in test mode the configured ids are replaced by test ids
			switch (adInfo.adType) {
				case 2:
					// The test placement id depends on whether the request's version equals the
					// max version 50043.
					info = SlotAdConfig.builderFrom(adInfo).setTestAppId("8063211").setPlacementId(adInfo.version == 50043 ? "980226446" : "980226435").build();
					break;

				case 3:
					info = ImageAdRequest.builder(adInfo).setTestAppId("8063211").setPlacementId(adInfo.version == 50043 ? "980226445" : "980226441").build();
					break;

				default:
					info = adInfo;
					break;
			}
		} else {
			info = adInfo;
		}

		try {
			return new TikTokAdController(adRequestChain, info);
		} catch (AdException e) {
			return null;
		}
	}

	/**
	 * The app id is looked up first from the passed key, then from config under getPriority(),
	 * then under getMaxVersion(). If all three are empty, init fails with NO_APP_KEY and TTAdSdk
	 * is never called.
	 */
	@Override
	protected synchronized void doInitialize(@NonNull Context context, @Nullable String platformKey) {
		String appId = platformKey;

		if (TextUtils.isEmpty(appId)) {
			appId = AdConfigManager.getInstance().findAppIdByPlatform(getPriority());
		}

		if (TextUtils.isEmpty(appId)) {
			appId = AdConfigManager.getInstance().findAppIdByPlatform(getMaxVersion());
		}

		if (TextUtils.isEmpty(appId)) {
			notifyInitFailure(InitErr.NO_APP_KEY);
			return;
		}

		AmberAdSdk adSdk = AmberAdSdk.getInstance();

		// The GDPR flag is 0 when AdConsentChecker allows ads and 1 otherwise; debug mode follows
		// the test-ad setting.
		TTAdConfig config = new TTAdConfig.Builder()
				.appId(resolveAppId(appId))
				.useTextureView(true)
				.appName(AppUtil.getAppName(context))
				.allowShowPageWhenScreenLock(true)
				.debug(adSdk.isTestAd())
				.supportMultiProcess(false)
				.coppa(0)
				.setGDPR(AdConsentChecker.isAdAllowed(context) ? 0 : 1)
				.build();

		// The SDK reports the result asynchronously, and it is forwarded as success or as a
		// failure carrying the SDK's code and message.
		TTAdSdk.init(context, config, new TTAdSdk.InitCallback() {
			@Override
			public void fail(int i, String s) {
				notifyInitFailure(InitErr.of(i, s));
			}

			@Override
			public void success() {
				notifyInitSuccess();
			}
		});
	}

	private static String resolveAppId(String rawId) {
		// Same test id that createPlatformLoader uses, so the test placements belong to this app
		// id.
		return AmberAdSdk.getInstance().isTestAd() ? "8063211" : rawId;
	}
}
