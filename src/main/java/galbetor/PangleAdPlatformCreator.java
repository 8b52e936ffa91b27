/*
 * Adapts the Pangle SDK to the AbstractAdPlatformCreator contract by reporting fixed identity
 * values, initializing PAGSdk with consent flags and creating PangleBiddingAd instances.
 * startInitialization resolves an app id, builds a PAGConfig and reports the SDK callback through
 * notifyInitSuccess or notifyInitFailure. createPlatformAd returns null until the base reports the
 * platform initialized. In test-ad mode the app id, and the placement ids of some configs, are
 * swapped for test values.
 */
package galbetor;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.lanbelor.ads.AbstractAdPlatformCreator;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.excetion.AdException;

public class PangleAdPlatformCreator extends AbstractAdPlatformCreator {
    private static String resolveAppId(String appId) {
        // In test-ad mode the configured id is replaced with the test app id; otherwise the input
        // is returned as is.
        return AmberAdSdk.getInstance().isTestAd() ? "PANGLE_TEST_APP_ID" : appId;
    }

    @Override
    public void applyLayout(Context context, boolean gdprConsent, boolean limitPersonalizedAds) {
        super.applyLayout(context, gdprConsent, limitPersonalizedAds);
        // Only true values are forwarded, so false leaves whatever consent the adapter already
        // had.
        if (gdprConsent) {
            PangleMediationAdapter.setGDPRConsent(1);
        }
        if (limitPersonalizedAds) {
            PangleMediationAdapter.setPAConsent(0);
        }
    }

    @Override
    public String getTitle() {
        return "tt_international";
    }

    @Override
    public int getRequestCode() {
        return 50021;
    }

    @Override
    public int getFlags() {
        return AppUtils.getMetaDataInt("LIB_AD_TT_INTERNATIONAL_VERSION_CODE");
    }

    @Override
    public int getIconRes() {
        return 50043;
    }

    @Override
    protected LoadableAd createPlatformAd(AdRequestManager onn, Settings2 oo) {
        // No ad object is built before initialization, and the caller gets null.
        if (!isInitialized()) {
            return null;
        }
        if (AmberAdSdk.getInstance().isTestAd()) {
            // In test mode, rows 2 and 3 are rebuilt with test IDs. The slot depends on whether
            // depth equals the value getIconRes returns. Other rows are left unchanged.
            switch (oo.rows) {
                case 2:
                    oo = ((IntAdConfig.IntAdConfigBuilder) ((IntAdConfig.IntAdConfigBuilder) IntAdConfig.builderFrom(oo)
                            .setAppId("PANGLE_TEST_APP_ID"))
                            .setPlacementId(oo.depth == 50043 ? "PANGLE_TEST_SLOT_ID_1" : "PANGLE_TEST_SLOT_ID_2")).build();
                    break;
                case 3:
                    oo = ((GuidePopup.GuidePopupBuilder) ((GuidePopup.GuidePopupBuilder) GuidePopup.newBuilder(oo)
                            .setAppId("PANGLE_TEST_APP_ID"))
                            .setPlacementId(oo.depth == 50043 ? "PANGLE_TEST_SLOT_ID_3" : "PANGLE_TEST_SLOT_ID_4")).build();
                    break;
                default:
                    break;
            }
        }
        try {
            // A constructor failure surfaces as AdException and becomes a null result, the same as
            // the uninitialized case.
            return new PangleBiddingAd(onn, oo);
        } catch (AdException e) {
            return null;
        }
    }

    @Override
    protected synchronized void startInitialization(Context context, String appIdKey) {
        // If no key is given, the lookup tries getRequestCode's value and then
        // getIconRes's value.
        if (TextUtils.isEmpty(appIdKey)) {
            appIdKey = AdConfigManager.getInstance().findAppIdByPlatform(getRequestCode());
        }
        if (TextUtils.isEmpty(appIdKey)) {
            appIdKey = AdConfigManager.getInstance().findAppIdByPlatform(getIconRes());
        }
        // With neither lookup giving a key, initialization fails with NO_APP_KEY and PAGSdk is
        // never started.
        if (TextUtils.isEmpty(appIdKey)) {
            notifyInitFailure(InitError.NO_APP_KEY);
            return;
        }
        String appId = resolveAppId(appIdKey);
        // Personalized-ad consent starts from the checker's answer (1 when allowed, 0 when not),
        // and the do-not-sell check below can later force it to 0.
        PAGConfig.Builder useTextureView = new PAGConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .debugLog(AmberAdSdk.getInstance().isTestAd())
                .supportMultiProcess(false)
                .setPAConsent(AdConsentChecker.isPersonalizedAdAllowed(context) ? 1 : 0);
        // GDPR consent is set to 1 only when consent is not marked as not agreed; otherwise the
        // builder keeps its default.
        if (!AdConsentChecker.isConsentNotAgreed(context)) {
            useTextureView.setGDPRConsent(1);
            AdLogger.debug("Pangle Gdpr Consent String set");
        }
        if (AdConfigManager.getInstance().isDoNotSell()) {
            useTextureView.setPAConsent(0);
        }
        // The init outcome reaches the base class only through this callback, and a failure
        // carries the SDK's code and message.
        PAGSdk.init(context, useTextureView.build(), new PAGSdk.PAGInitCallback() {
            @Override
            public void fail(int code, String message) {
                PangleAdPlatformCreator creator = PangleAdPlatformCreator.this;
                creator.notifyInitFailure(InitError.create(code, message));
            }

            @Override
            public void success() {
                PangleAdPlatformCreator.this.notifyInitSuccess();
            }
        });
    }
}
