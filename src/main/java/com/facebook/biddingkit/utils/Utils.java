package com.facebook.biddingkit.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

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

    /** The app's label. */
    public static String getApplicationName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /** The device's default web user agent, or the system's http.agent when WebView cannot answer. */
    public static String getUserAgent(Context context) {
        try {
            return android.webkit.WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            return System.getProperty("http.agent", "");
        }
    }

    /** The app's package name (the "bundle" of OpenRTB). */
    public static String getBundle(Context context) {
        return context.getPackageName();
    }

    /** The mobile network operator's name, "" without one. */
    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /** The OpenRTB connection type: 2 Wi-Fi or Ethernet, 3 cellular, 0 unknown or none. */
    public static int getConnectionType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (caps == null) return 0;
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return 2;
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return 3;
        } catch (SecurityException e) {
            BkLog.d(TAG, "Network state not readable: " + e);
        }
        return 0;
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
