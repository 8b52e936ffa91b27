/*
 * Holds device and ad identifiers for the library and decides when the ad ID may be given out.
 * init loads a cached ID from AdPreferences, or fetches the Firebase Analytics app instance ID
 * asynchronously. It then restores the cached tracking-limit flag and refreshes it on a background
 * thread from AdvertisingIdClient. getAdIdIfAllowed combines that flag with the privacy check.
 */
package com.lanbelor.ads.utils;

import galbetor.AdPreferences;
import galbetor.PrivacyHelper;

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

/**
 * 广告相关的ID：GAID、Firebase
 */
public class AdIdentifier {

    /**
     * Starts true, so no ad ID is given out before init has loaded the cached or refreshed value.
     */
    private volatile static boolean limitAdTracking = true;

    /**
     * advertisingId is filled by init and its async callback, not by AdvertisingIdClient.
     * firebaseInstanceId is filled lazily on first request.
     */
    private static String advertisingId, firebaseInstanceId;

    /*package*/ static String getAdvertisingId() {
        return advertisingId;
    }

    @Nullable
    public static String getAdIdIfAllowed(Context context) {
        // Both gates must pass: PrivacyHelper must allow data collection, and ad tracking must not
        // be limited.
        if (!PrivacyHelper.isDataCollectionAllowed(context)) {
            return null;
        }
        if (limitAdTracking) {
            return null;
        }
        return DeviceId.getDeviceAdID(context);
    }

    public static String getDeviceId(Context context) {
        return DeviceId.getDeviceId(context);
    }

    public synchronized static @NonNull String getFirebaseInstanceId() {
        // A failed lookup stores "", which still counts as empty, so the next call tries again.
        if (TextUtils.isEmpty(firebaseInstanceId)) {
            try {
                firebaseInstanceId = FirebaseInstanceId.getInstance().getId();
            } catch (Throwable ignored) {
            }
            if (firebaseInstanceId == null) {
                firebaseInstanceId = "";
            }
        }
        return firebaseInstanceId;
    }

    public synchronized static @NonNull String getAdvertisingIdOrEmpty() {
        return null == advertisingId ? "" : advertisingId;
    }

    @SuppressLint("MissingPermission")
    public static void init(final Context context) {
        advertisingId = AdPreferences.getFirebaseId(context);
        // The app instance ID is requested only when nothing is cached. A non-empty result is kept
        // both in memory and in preferences for the next start.
        if (TextUtils.isEmpty(advertisingId)) {
            try {
                FirebaseAnalytics.getInstance(context)
                        .getAppInstanceId()
                        .addOnSuccessListener(new OnSuccessListener<String>() {
                            @Override
                            public void onSuccess(String result) {
                                if (!TextUtils.isEmpty(result)) {
                                    AdIdentifier.advertisingId = result;
                                    AdPreferences.setFirebaseId(context, getAdvertisingId());
                                }
                            }
                        });
            } catch (Exception ignored) {}
        }
        // The cached flag applies at once, before the background refresh completes.
        limitAdTracking = AdPreferences.isAdTrackingEnabled();
        AdLog.debug("LimitAdTrackingEnabled=>cached: " + limitAdTracking);

        // getAdvertisingIdInfo blocks and must not run on the main thread, so the refresh runs on
        // its own thread. When it returns, it overwrites both the flag and its cached copy. Any
        // failure keeps the cached value.
        Thread adClient = new Thread(() -> {
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (adInfo != null) {
                    limitAdTracking = adInfo.isLimitAdTrackingEnabled();
                    AdPreferences.setAdTrackingEnabled(limitAdTracking);
                    AdLog.debug("LimitAdTrackingEnabled=>refreshing: " + limitAdTracking);
                }
            } catch (Exception ignored) {}
        });
        adClient.setPriority(Thread.MAX_PRIORITY);
        adClient.start();
    }

    public static boolean isLimitAdTracking() {
        return limitAdTracking;
    }
}
