/*
 * Keeps device identifiers in static fields that initDeviceIds fills, mostly asynchronously, so
 * the getters return whatever has arrived so far. The app instance id comes from preferences, or
 * else from Firebase Analytics, and is saved back once it arrives. The limit-ad-tracking flag is
 * read from its cached preference, then refreshed on a background thread from the advertising id
 * client. The Firebase installation id is fetched asynchronously, here and again by its getter
 * while it is still empty.
 */
package galbetor;

import android.content.Context;
import android.text.TextUtils;

import com.renrafen.lib.device.DeviceId;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;

public abstract class DeviceIdentifiers {
    private static String appInstanceId;
    private static String firebaseInstallationId;
    /**
     * Starts true, so getAdId returns null until a cached or fresh value says tracking is not
     * limited.
     */
    private static volatile boolean limitAdTracking = true;

    public static void initDeviceIds(final Context context) {
        String cachedAppInstanceId = AdPreferences.getFirebaseId(context);
        appInstanceId = cachedAppInstanceId;
        if (TextUtils.isEmpty(cachedAppInstanceId)) {
            try {
                // The id arrives later through the listener, so getAppInstanceId2 returns the
                // empty string until then; empty results and thrown exceptions leave it unset.
                FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String instanceId) {
                        if (!TextUtils.isEmpty(instanceId)) {
                            DeviceIdentifiers.appInstanceId = instanceId;
                            AdPreferences.setFirebaseId(context, DeviceIdentifiers.appInstanceId);
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
        // Reads back the flag that the background thread below last saved, so getAdId has a value
        // before the fresh query finishes.
        limitAdTracking = AdPreferences.isAdTrackingEnabled();
        AdLogger.debug("LimitAdTrackingEnabled=>cached: " + limitAdTracking);
        // The advertising id lookup blocks, so it runs off the calling thread; a failure or null
        // result keeps the cached flag.
        Thread adInfoThread = new Thread(() -> {
            try {
                AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (advertisingIdInfo != null) {
                    DeviceIdentifiers.limitAdTracking = advertisingIdInfo.isLimitAdTrackingEnabled();
                    AdPreferences.setAdTrackingEnabled(DeviceIdentifiers.limitAdTracking);
                    AdLogger.debug("LimitAdTrackingEnabled=>refreshing: " + DeviceIdentifiers.limitAdTracking);
                }
            } catch (Exception e2) {
            }
        });
        // 10 is Thread.MAX_PRIORITY.
        adInfoThread.setPriority(10);
        adInfoThread.start();
        fetchFirebaseInstallationId();
    }

    public static String getDeviceId(Context context) {
        return DeviceId.getDeviceId(context);
    }

    public static String getAdId(Context context) {
        // Consent is checked first; without it null is returned even when tracking is not limited.
        if (!AdConsentChecker.isPersonalizedAdAllowed(context)) {
            return null;
        }
        return limitAdTracking ? null : DeviceId.getDeviceAdID(context);
    }

    public static synchronized String getAppInstanceId2() {
        String str;
        str = appInstanceId;
        if (str == null) {
            str = "";
        }
        return str;
    }

    /**
     * An empty id triggers a new fetch, but that completes later, so this call returns the empty
     * string unless an id had already arrived.
     */
    public static synchronized String getFirebaseInstallationId() {
        if (TextUtils.isEmpty(firebaseInstallationId)) {
            fetchFirebaseInstallationId();
            if (firebaseInstallationId == null) {
                firebaseInstallationId = "";
            }
        }
        return firebaseInstallationId;
    }

    private static void fetchFirebaseInstallationId() {
        try {
            // Any Throwable is swallowed, leaving the id as it was.
            FirebaseInstallations.getInstance().getId().addOnSuccessListener(installationId -> firebaseInstallationId = installationId);
        } catch (Throwable th) {
        }
    }

    public static boolean isLimitAdTracking() {
        return limitAdTracking;
    }
}
