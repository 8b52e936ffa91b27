/*
 * Singleton that configures and starts the UnityAds SDK with an app id, resolving a missing id
 * from AdConfigManager. Before starting the SDK it sets debug mode from the test-ad flag and
 * writes consent metadata. It reports progress through the optional callback.
 */
package galbetor;

import android.content.Context;
import android.text.TextUtils;

import com.lanbelor.ads.AmberAdSdk;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

/*
 UnityAds 广告平台初始化
 */
class UnityAdsInitializer {

    private static UnityAdsInitializer instance = new UnityAdsInitializer();

    private UnityAdsInitializer() {
    }

    public static UnityAdsInitializer getInstance() {
        return instance;
    }

    /**
     * Synchronized, so concurrent calls on the shared instance run one at a time through
     * resolution and SDK start.
     */
    public synchronized void initialize(Context context, String appId, final PlayerListener callback) {

        if (TextUtils.isEmpty(appId)) {
            // The lookup order is the given id, then platform 50033, then platform 50036.
            appId = AdConfigManager.getInstance().findAppIdByPlatform(50033);

            if (TextUtils.isEmpty(appId)) {
                appId = AdConfigManager.getInstance().findAppIdByPlatform(50036);

                if (TextUtils.isEmpty(appId)) {
                    // With no id found, the callback gets onComplete, then onProgress with
                    // NO_APP_KEY, and the method returns before touching UnityAds.
                    if (callback != null) {
                        callback.onComplete();
                        callback.onProgress(50033, InitError.NO_APP_KEY);
                    }

                    return;
                }
            }
        }

        if (callback != null) {
            // onComplete fires before the SDK starts, whatever the outcome of initialization.
            callback.onComplete();
        }

        boolean isTest = AmberAdSdk.getInstance().isTestAd();
        UnityAds.setDebugMode(isTest);

        MetaData gdprMetaData = new MetaData(context);
        // Each metadata key is committed immediately after being set.
        gdprMetaData.set("user.nonbehavioral", false);
        gdprMetaData.commit();

        // One consent value feeds both the privacy.consent and the gdpr.consent keys.
        boolean consent = AdConsentChecker.isPersonalizedAdAllowed(context);
        gdprMetaData.set("privacy.consent", consent);
        gdprMetaData.commit();

        gdprMetaData.set("gdpr.consent", consent);
        gdprMetaData.commit();

        // When the SDK is already initialized, initialize is not called again and the callback is
        // answered at once.
        if (UnityAds.isInitialized()) {
            if (null != callback) {
                callback.onError(50033);
            }
        } else {
            UnityAds.initialize(context, appId, isTest, new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                    if (null != callback) {
                        // Success is reported through onError(50033), the same call as the
                        // already-initialized path, so callers must treat it as readiness.
                        callback.onError(50033);
                    }
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
                    if (null != callback) {
                        // Failure is reported through onProgress, with an InitError built from the
                        // SDK error's string form.
                        callback.onProgress(50033, InitError.fromMessage(unityAdsInitializationError.toString()));
                    }
                }
            });
        }
    }
}
