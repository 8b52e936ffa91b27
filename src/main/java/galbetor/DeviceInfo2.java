/*
 * Gathers device and app details as static values: package data, API level, label, version, IPv4
 * address, network type, screen size, user agent, session id and install referrer. A static
 * initializer loads the Application, PackageManager and PackageInfo from
 * TikTokBusinessSdk.OooO0oO() once and swallows any failure, so these fields may stay null. The
 * session id, referrer and user agent are filled on first request through the matching generate or
 * fetch method and cached afterwards. The referrer arrives asynchronously, so getReferrer can
 * return null until the background task has stored it.
 */
package galbetor;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.tiktok.TikTokBusinessSdk;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

public abstract class DeviceInfo2 {
    /**
     * Empty means unset; getSessionId creates an id when it finds it empty.
     */
    static String sessionId = "";
    /**
     * Stays null until the referrer callback stores a result, and also when the lookup fails.
     */
    static TimedEntry referrer;
    static Application application;
    static PackageManager packageManager;
    static PackageInfo packageInfo;
    /**
     * Null means not fetched yet; fetchUserAgent stores at least an empty string, so the lookup
     * runs once.
     */
    private static String userAgent;

    static {
        // Any exception leaves the fields below null; getVersionCode and getVersionName check
        // packageInfo for that case.
        try {
            application = TikTokBusinessSdk.OooO0oO();
            packageManager = application.getPackageManager();
            // Flags 0 asks for the basic PackageInfo without extra data.
            packageInfo = packageManager.getPackageInfo(TikTokBusinessSdk.OooO0oO().getPackageName(), 0);
        } catch (Exception e) {
        }
        userAgent = null;
    }

    public static String getPackageName2() {
        return packageInfo.packageName;
    }

    public static String getSdkVersion() {
        // Concatenation with an empty string turns the int API level into text.
        return "" + Build.VERSION.SDK_INT;
    }

    public static String getAppLabel() {
        return application.getApplicationInfo().loadLabel(packageManager).toString();
    }

    public static String getSessionId() {
        // The id stays the same for later calls until generateSessionId is called again.
        if (TextUtils.isEmpty(sessionId)) {
            generateSessionId();
        }
        return sessionId;
    }

    public static int getVersionCode() {
        int versionCode;
        // Returns 0 when the static initializer could not load package info.
        if (packageInfo == null) {
            return 0;
        }
        // From API 28 the long version code is cast to int, so values beyond the int range wrap;
        // older levels read the int field.
        if (Build.VERSION.SDK_INT >= 28) {
            versionCode = (int) packageInfo.getLongVersionCode();
        } else {
            versionCode = packageInfo.versionCode;
        }
        return versionCode;
    }

    public static TimedEntry getReferrer() {
        // Starts the asynchronous lookup; this call still returns the current value, which is
        // usually still null.
        if (referrer == null) {
            fetchReferrer();
        }
        return referrer;
    }

    public static String getVersionName() {
        PackageInfo packageInfo2 = packageInfo;
        if (packageInfo2 == null) {
            // Returns an empty string when no package info was loaded.
            return "";
        }
        return packageInfo2.versionName;
    }

    public static String getIpAddress() {
        // Returned when no non-loopback IPv4 address exists or enumeration throws.
        String ipAddress = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                Enumeration<InetAddress> ipList = interfaces.nextElement().getInetAddresses();

                while (ipList.hasMoreElements()) {
                    InetAddress inetAddress = ipList.nextElement();
                    // The first non-loopback IPv4 address in enumeration order is returned; IPv6
                    // addresses are skipped.
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return ipAddress;
    }

    public static String getNetworkType(Context context) {
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            // A dash marks no active network or one that is not connected.
            if (networkInfo == null || !networkInfo.isConnected()) {
                return "-";
            }
            // Type 1 reports WIFI, type 0 is classified by subtype, and any other type falls
            // through to '?'.
            if (networkInfo.getType() == 1) {
                return "WIFI";
            }
            if (networkInfo.getType() == 0) {
                // Each listed subtype maps to a generation label, e.g. 13 gives 4G and 20 gives
                // 5G; unlisted subtypes give '?'.
                switch (networkInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        return "2G";
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        return "3G";
                    case 13:
                    case 18:
                    case 19:
                        return "4G";
                    case 20:
                        return "5G";
                    default:
                        return "?";
                }
            }
        } catch (Exception e) {
        }
        return "?";
    }

    public static String getLibraryVersion() {
        return "1.5.0";
    }

    public static int[] getScreenSize() {
        try {
            Display display = ((WindowManager) TikTokBusinessSdk.OooO0oO().getSystemService("window")).getDefaultDisplay();
            int[] iArr = new int[2];
            DisplayMetrics metrics = new DisplayMetrics();
            // Real metrics cover the whole display rather than only the area left for the app.
            display.getRealMetrics(metrics);
            // Index 0 holds the width and index 1 the height, both in pixels.
            iArr[0] = metrics.widthPixels;
            iArr[1] = metrics.heightPixels;
            return iArr;
        } catch (Throwable th) {
            // Any failure yields {0, 0} instead of throwing.
            return new int[]{0, 0};
        }
    }

    public static String getUserAgent() {
        if (userAgent == null) {
            fetchUserAgent();
        }
        return userAgent;
    }

    public static void fetchReferrer() {
        try {
            // Each call made while referrer is still null builds and connects a new client.
            if (referrer == null) {
                InstallReferrerClient client = InstallReferrerClient.newBuilder(TikTokBusinessSdk.OooO0oO()).build();
                client.startConnection(new InstallReferrerStateListener() {
                    // The query is posted to BackgroundHandler rather than run inside this
                    // callback.
                    public void onInstallReferrerSetupFinished(final int responseCode) {

                        try {
                            BackgroundHandler.getInstance().post(new Runnable() {
                                public void run() {

                                    try {
                                        // Only response code 0 leads to a query; other codes just
                                        // close the client.
                                        if (responseCode == 0) {
                                            try {
                                                ReferrerDetails response = client.getInstallReferrer();
                                                String referrerUrl = response.getInstallReferrer();
                                                long referrerClickTime = response.getReferrerClickTimestampSeconds();
                                                long appInstallTime = response.getInstallBeginTimestampSeconds();
                                                // Arguments go in the order URL, install-begin
                                                // seconds, click seconds.
                                                DeviceInfo2.referrer = new TimedEntry(referrerUrl, appInstallTime, referrerClickTime);
                                            } catch (Throwable th) {
                                            }
                                        }
                                        // Runs whether or not the query above threw, because that
                                        // failure is caught inside.
                                        client.endConnection();
                                    } catch (Throwable th2) {
                                    }
                                }
                            });
                        } catch (Throwable th) {
                        }
                    }

                    // Disconnection is ignored; a later fetchReferrer call reconnects only while
                    // referrer is still null.
                    public void onInstallReferrerServiceDisconnected() {
                    }
                });
            }
        } catch (Throwable th) {
        }
    }

    public static void generateSessionId() {
        try {
            sessionId = UUID.randomUUID().toString();
        } catch (Throwable th) {
        }
    }

    public static void fetchUserAgent() {
        if (userAgent == null) {
            long curTs = System.currentTimeMillis();
            try {
                TikTokBusinessSdk.OooO0o0();
                LatencyReporter.recordStart(curTs);
                throw null;
            } catch (Exception e) {
                // Falls back to the http.agent system property, and to an empty string when that
                // is absent, so later calls skip the lookup.
                userAgent = System.getProperty("http.agent");
                if (userAgent == null) {
                    userAgent = "";
                }
                long curTs2 = System.currentTimeMillis();
                try {
                    // Stores the elapsed milliseconds since curTs under the key latency.
                    LatencyReporter.recordError(e, curTs2, 2).put("latency", curTs2 - curTs);
                    TikTokBusinessSdk.OooO0o0();
                    throw null;
                } catch (Exception e2) {
                }
            }
        }
    }
}
