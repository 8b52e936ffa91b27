package com.facebook.biddingkit.utils;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.Nullable;

import com.facebook.biddingkit.logging.BkLog;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/** Device facts the bid requests carry. The advertising-id reads block: call them off the main thread. */
public final class Utils {
    private static final String TAG = "BiddingKitUtils";

    private Utils() {
    }

    /** The advertising id, or null when it cannot be read (no Play services, or on the main thread). */
    @Nullable
    public static String getIdfa(Context context) {
        AdvertisingIdClient.Info info = advertisingIdInfo(context);
        return info == null ? null : info.getId();
    }

    /** Whether the user limits ad tracking; true when it cannot be read. */
    public static boolean getLimitAdTrackingEnabled(Context context) {
        AdvertisingIdClient.Info info = advertisingIdInfo(context);
        return info == null || info.isLimitAdTrackingEnabled();
    }

    public static boolean isLandscape(Context context) {
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Nullable
    private static AdvertisingIdClient.Info advertisingIdInfo(Context context) {
        if (context == null) return null;
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception | LinkageError e) {
            BkLog.d(TAG, "Advertising id not available: " + e);
            return null;
        }
    }
}
