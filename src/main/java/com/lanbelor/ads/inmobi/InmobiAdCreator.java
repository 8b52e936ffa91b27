/*
 * Registers the InMobi platform. It builds either a bidding adapter or a standard loader for each
 * ad unit, and it initializes the InMobi SDK with an app id and a GDPR consent object. The outcome
 * is reported asynchronously through onInitError, which treats a null error as success.
 */
package com.lanbelor.ads.inmobi;

import galbetor.AdConfig;
import galbetor.AdConfigManager;
import galbetor.AdManager;
import galbetor.InMobiBiddingAdapter;
import galbetor.InitError;
import galbetor.ParallelAd;
import galbetor.PrivacyHelper;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.inmobi.sdk.InMobiSdk;
import com.lanbelor.ads.AbstractAdPlatformCreator;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.excetion.AdException;
import com.lanbelor.ads.bidding.BiddingTypes;
import com.lanbelor.ads.utils.AdHelper2;

import org.json.JSONException;
import org.json.JSONObject;

public class InmobiAdCreator extends AbstractAdPlatformCreator {

    @Override
    public String getName() {
        return "inmobi";
    }

    @Nullable
    @Override
    protected ParallelAd createAdapter(@NonNull AdManager adRequestChain,
                                       @NonNull AdConfig unitConfig) {
        try {
            // Unlike the Audience Network creator, bidding is chosen by the unit's platformId
            // rather than its adType; an AdException from either constructor yields null.
            if (BiddingTypes.isPlatform(unitConfig.platformId)) {
                return new InMobiBiddingAdapter(adRequestChain, unitConfig);
            } else {
                return new InMobiAdLoader(adRequestChain, unitConfig);
            }
        } catch (AdException e) {
            return null;
        }
    }

    @Override
    public int getPlatformId() {
        return 50022;
    }

    @Override
    public int getMinSdkVersion() {
        return AdHelper2.getMetaDataInt("LIB_AD_INMOBI_VERSION_CODE");
    }

    @Override
    public int getMaxSdkVersion() {
        return 50041;
    }

    @Override
    protected void doInit(@NonNull Context context, @Nullable String appId) {
        // App id fallback order: the argument, then a lookup keyed by getPlatformId(), then one
        // keyed by the value getMaxSdkVersion() returns. If all three are empty, init fails with
        // NO_APP_KEY_ERROR and the SDK is never initialized.
        if (TextUtils.isEmpty(appId)) {
            appId = AdConfigManager.getInstance().findAppIdByPlatform(getPlatformId());
        }
        if (TextUtils.isEmpty(appId)) {
            appId = AdConfigManager.getInstance().findAppIdByPlatform(getMaxSdkVersion());
        }
        if (TextUtils.isEmpty(appId)) {
            notifyInitFailure(InitError.NO_APP_KEY_ERROR);
            return;
        }
        JSONObject consentObj = new JSONObject();
        try {
            // Both keys come from one flag; e.g. when collection is allowed,
            // gdpr_consent_available is true and gdpr is 1. If put throws, init proceeds with
            // whatever keys were already added.
            boolean isConsent = PrivacyHelper.isDataCollectionAllowed(context);
            consentObj.put("gdpr_consent_available", isConsent);
            consentObj.put("gdpr", isConsent ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AmberAdSdk.getInstance().isTestAd()) {
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        }
        InMobiSdk.init(context, appId, consentObj, this::onInitError);
    }

    /**
     * The SDK passes null on success, so this one callback handles both outcomes.
     */
    private void onInitError(@Nullable Error error) {
        if (error == null) {
            notifyInitSuccess();
        } else {
            notifyInitFailure(InitError.fromMessage(error.getMessage()));
        }
    }
}
