/*
 * Plugs InMobi into the ad framework: it reports an identifier, version bounds and priority,
 * chooses one of two loader types for each ad config, and starts the InMobi SDK. Startup resolves
 * an app id, builds a GDPR consent object, enables debug logging for test ads, then calls the SDK,
 * whose callback reports success or failure through the notify methods.
 */
package galbetor;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.inmobi.sdk.InMobiSdk;
import com.lanbelor.ads.AbstractAdPlatformCreator;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.excetion.AdException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad platform creator for InMobi: initializes the InMobi SDK and creates its loaders.
 */
public class InMobiPlatformCreator extends AbstractAdPlatformCreator {

    @Override
    public String getIdentifier() {
        return "inmobi";
    }

    @Override
    public int getMinVersion() {
        // The minimum version is read from app metadata at runtime, unlike the fixed maximum
        // below.
        return MetaDataUtils.getMetaDataInt("LIB_AD_INMOBI_VERSION_CODE");
    }

    @Override
    public int getMaxVersion() {
        return 50041;
    }

    @Override
    public int getPriority() {
        return 50022;
    }

    @Nullable
    @Override
    protected AdPlatformLoader createPlatformLoader(@NonNull AdManager adManager, @NonNull AdConfig adConfig) {
        try {
            // Configs whose code ErrorCodes recognizes get the alternate loader; every other
            // config gets the default one.
            if (ErrorCodes.isKnownErrorCode(adConfig.code)) {
                return new InMobiAltLoader(adManager, adConfig);
            }

            return new InMobiDefaultLoader(adManager, adConfig);
        } catch (AdException ignored) {
            // A loader constructor that throws AdException yields null, so no loader exists for
            // that config.
            return null;
        }
    }

    @Override
    protected void doInitialize(@NonNull Context context, @Nullable String appId) {
        // find app id by priority platform
        if (TextUtils.isEmpty(appId)) {
            appId = AdConfigManager.getInstance().findAppIdByPlatform(getPriority());
        }

        // find app id by max version platform
        if (TextUtils.isEmpty(appId)) {
            // This lookup runs only when the priority lookup found nothing; for example, with no
            // entry for 50022 it retries with 50041.
            appId = AdConfigManager.getInstance().findAppIdByPlatform(getMaxVersion());
        }

        if (TextUtils.isEmpty(appId)) {
            notifyInitFailure(InMobiInitError.NO_APP_KEY);
        } else {
            // Set GDPR consent
            JSONObject consentObject = new JSONObject();
            try {
                // Both consent keys come from one flag: allowed gives true and 1, refused gives
                // false and 0.
                boolean consent = ConsentUtils.isAdAllowed(context);
                consentObject.put("gdpr_consent_available", consent);
                consentObject.put("gdpr", consent ? 1 : 0);
            } catch (JSONException e) {
                // A failed put only logs, so the SDK may start with an incomplete consent object.
                e.printStackTrace();
            }

            // Open debug mode for test flag
            if (AmberAdSdk.getInstance().isTestAd()) {
                InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
            }

            // Start initializer
            InMobiSdk.init(context, appId, consentObject, this::handleInitError);
        }
    }

    /**
     * The SDK calls this once initialization ends, whether it succeeded or failed.
     */
    private void handleInitError(Error error) {
        // A null error means initialization succeeded
        if (error == null) {
            notifyInitSuccess();
        } else {
            notifyInitFailure(InMobiInitError.ofMessage(error.getMessage()));
        }
    }

}
