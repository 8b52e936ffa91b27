/*
 * Caches device identifiers in static fields: an analytics instance ID, a Firebase instance ID and
 * a limit-ad-tracking flag. init loads the stored analytics ID, asks Firebase Analytics when none
 * is stored, restores the cached tracking flag, and starts a thread that refreshes it from the
 * advertising ID service. Before init, the flag is still true, so getAdvertisingId returns null.
 */
package galbetor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.device.DeviceId;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

public class DeviceIds {
    private static String analyticsInstanceId;
    private static String firebaseInstanceId;
    /**
     * Volatile because the refresh thread writes it while other threads read it; starting as true
     * keeps the advertising ID withheld until a real value is known.
     */
    private static volatile boolean limitAdTracking = true;

    public static boolean isLimitAdTrackingEnabled() {
        return limitAdTracking;
    }

    @Nullable
    public static String getAdvertisingId(Context context) {
        if (!AdConsentChecker.isAdIdAllowed(context)) {
            return null;
        }

        if (limitAdTracking) {
            return null;
        } else {
            return DeviceId.getDeviceAdID(context);
        }
    }

    @NonNull
    public static synchronized String getAnalyticsInstanceId() {
        String id = analyticsInstanceId;
        // Gives an empty string instead of null until init or its async lookup stores an ID.
        return id == null ? "" : id;
    }

    public static String getDeviceId(Context context) {
        return DeviceId.getDeviceId(context);
    }

    @NonNull
    public static synchronized String getFirebaseInstanceId() {
        // Retries the lookup on each call while the cached value is empty; a thrown error or a
        // null result stores an empty string, so the next call tries again.
        if (TextUtils.isEmpty(firebaseInstanceId)) {
            try {
                firebaseInstanceId = FirebaseInstanceId.getInstance().getId();
            } catch (Throwable e) {
            }

            if (firebaseInstanceId == null) {
                firebaseInstanceId = "";
            }
        }
        return firebaseInstanceId;
    }

    @SuppressLint("MissingPermission")
    public static void init(Context context) {
        analyticsInstanceId = AdPreferenceStore.getFirebaseId(context);
        if (TextUtils.isEmpty(analyticsInstanceId)) {
            try {
                FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String firebaseId) {
                        // Empty results are ignored; a non-empty ID is cached and saved, so the
                        // next init reads it from storage without asking Firebase.
                        if (!TextUtils.isEmpty(firebaseId)) {
                            analyticsInstanceId = firebaseId;
                            AdPreferenceStore.saveFirebaseId(context, analyticsInstanceId);
                        }
                    }
                });
            } catch (Exception ignored) {
            }
        }

        limitAdTracking = AdPreferenceStore.isAdTrackingLimited();
        AdLog.debug("LimitAdTrackingEnabled=>cached: " + limitAdTracking);

        Thread updateTreadLimit = new Thread(() -> refreshAdTracking(context));
        updateTreadLimit.setPriority(Thread.MAX_PRIORITY);
        updateTreadLimit.start();
    }

    private static void refreshAdTracking(Context context) {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // A null info keeps the flag restored by init, and any exception is swallowed with the
            // same effect.
            if (adInfo != null) {
                limitAdTracking = adInfo.isLimitAdTrackingEnabled();
                AdPreferenceStore.setAdTrackingLimited(limitAdTracking);
                AdLog.debug("LimitAdTrackingEnabled=>refreshing: " + limitAdTracking);
            }
        } catch (Exception e) {
        }
    }
}
