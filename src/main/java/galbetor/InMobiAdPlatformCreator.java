/*
 * Plugs the InMobi SDK into the ad platform framework. It pushes GDPR consent to the mediation
 * adapter, reports the platform name, codes and version from app metadata, and picks an ad
 * implementation for each request. Initialization resolves an app key, builds an optional consent
 * object, and reports success or failure to the base class from the SDK's asynchronous callback.
 */
package galbetor;

import android.content.Context;
import android.text.TextUtils;

import com.google.ads.mediation.inmobi.InMobiConsent;
import com.inmobi.compliance.InMobiPrivacyCompliance;
import com.inmobi.sdk.InMobiSdk;
import com.lanbelor.ads.AbstractAdPlatformCreator;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.GdprConsentHelper;
import com.lanbelor.ads.excetion.AdException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inmobi platform ad creator implementation.
 *
 */
public class InMobiAdPlatformCreator extends AbstractAdPlatformCreator {

    @Override
    public void applyLayout(Context context, boolean isEU, boolean ccpa) {
        // With isEU true the object holds gdpr_consent_available=true and gdpr="1"; with isEU
        // false it holds only gdpr_consent_available=false.
        JSONObject consent = new JSONObject();
        try {
            consent.put("gdpr_consent_available", isEU);
            if (isEU) {
                consent.put("gdpr", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        InMobiConsent.updateGDPRConsent(consent);
    }

    @Override
    public String getTitle() {
        return "inmobi";
    }

    @Override
    public int getRequestCode() {
        return 50022;
    }

    @Override
    public int getFlags() {
        return AppUtils.getMetaDataInt("LIB_AD_INMOBI_VERSION_CODE");
    }

    @Override
    public int getIconRes() {
        return 50041;
    }

    @Override
    protected LoadableAd createPlatformAd(AdRequestManager requestManager, Settings2 parameter) {
        // Depth values known to StatusCodes get an InMobiAd, all others an InMobiAdLoader. An
        // AdException from either constructor yields null instead of propagating.
        try {
            if (StatusCodes.isKnownCode(parameter.depth)) {
                return new InMobiAd(requestManager, parameter);
            } else {
                return new InMobiAdLoader(requestManager, parameter);
            }
        } catch (AdException e) {
            return null;
        }
    }

    @Override
    protected void startInitialization(Context context, String appKey) {
        // The app key falls back first to the id configured under the request code, then to the
        // one under the icon resource code. Only if all three are empty does init fail with
        // NO_APP_KEY, before the SDK is touched.
        if (TextUtils.isEmpty(appKey)) {
            appKey = AdConfigManager.getInstance().findAppIdByPlatform(getRequestCode());
        }
        if (TextUtils.isEmpty(appKey)) {
            appKey = AdConfigManager.getInstance().findAppIdByPlatform(getIconRes());
        }
        if (TextUtils.isEmpty(appKey)) {
            notifyInitFailure(InitError.NO_APP_KEY);
            return;
        }
        JSONObject consent = null;
        // Consent stays null when GDPR is not applicable, so the SDK is then initialized without a
        // consent object.
        if (GdprConsentHelper.isGdprApplicable(context)) {
            consent = new JSONObject();
            try {
                consent.put("gdpr_consent", GdprConsentHelper.getConsentString(context));
                AdLogger.debug("Inmobi Gdpr Consent String set");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (AmberAdSdk.getInstance().isTestAd()) {
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        }
        // Success and failure are reported from this callback rather than when the method returns.
        // The do-not-sell flag is applied only after a successful init.
        InMobiSdk.init(context, appKey, consent, error -> {
            if (error == null) {
                InMobiPrivacyCompliance.setDoNotSell(AdConfigManager.getInstance().isDoNotSell());
                notifyInitSuccess();
            } else {
                notifyInitFailure(InitError.fromMessage(error.getMessage()));
            }
        });
    }
}
