/*
 * Starts the Unity Ads SDK for the library and reports the outcome through an AdLoadListener3. The
 * method first settles on an app key and then calls onAdDismissed on the listener. It then sets
 * debug mode and consent metadata. Last, it either reports at once when the SDK is already
 * initialized, or starts the SDK and reports from its initialization listener. Every outcome
 * passes 50033 as the first argument.
 */
package com.lanbelor.ads.unity;

import galbetor.AdConfigManager;
import galbetor.AdLoadListener3;
import galbetor.InitError;
import galbetor.PrivacyHelper;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.lanbelor.ads.AmberAdSdk;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

@RestrictTo(RestrictTo.Scope.LIBRARY)
class UnityAdsManager {

    private static UnityAdsManager instance = new UnityAdsManager();
    private UnityAdsManager() {
    }

    public static UnityAdsManager getInstance() {
        return instance;
    }

    public synchronized void initialize(Context context, String key, final @Nullable AdLoadListener3 callback) {
        // A blank key falls back to the configured app ID for 50033, then to the one for 50036.
        // The second lookup runs only when the first is also blank.
        if (TextUtils.isEmpty(key)) {
            key = AdConfigManager.getInstance()
                    .findAppIdByPlatform(50033);
            if (TextUtils.isEmpty(key)) {
                key = AdConfigManager.getInstance()
                        .findAppIdByPlatform(50036);
                if (TextUtils.isEmpty(key)) {
                    // With no key anywhere, the listener still gets onAdDismissed before onAdReady
                    // carries NO_APP_KEY_ERROR, the same order as the normal path. Nothing is sent
                    // to the SDK.
                    if (callback != null) {
                        callback.onAdDismissed();
                        callback.onAdReady(50033, InitError.NO_APP_KEY_ERROR);
                    }
                    return;
                }
            }
        }
        if (callback != null) {
            callback.onAdDismissed();
        }

        boolean isDebug = AmberAdSdk.getInstance().isTestAd();
        UnityAds.setDebugMode(isDebug);

        // Consent metadata is written on every call, before the initialized check, so a later call
        // still pushes changed privacy settings to an SDK that is already running. Each set is
        // followed by its own commit.
        MetaData userMetaData = new MetaData(context);
        userMetaData.set("user.nonbehavioral", false);
        userMetaData.commit();
        boolean allowed = PrivacyHelper.isAdAllowed(context);
        userMetaData.set("privacy.consent", allowed);
        userMetaData.commit();
        userMetaData.set("gdpr.consent", allowed);
        userMetaData.commit();

        // Already initialized: the listener gets the same onAdError(50033) call that the
        // completion callback below makes, and initialize is not called again.
        if (UnityAds.isInitialized()) {
            if (callback != null) {
                callback.onAdError(50033);
            }
        } else {
            UnityAds.initialize(context, key, isDebug, new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                    if (callback != null) {
                        callback.onAdError(50033);
                    }
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                    if (callback != null) {
                        // A failure passes the SDK error's toString to InitError.fromMessage and
                        // reports the result with onAdReady.
                        callback.onAdReady(50033, InitError.fromMessage(error.toString()));
                    }
                }
            });
        }
    }
}
