/*
 * Builds a user-agent-style header string. The constructor collects the app label, version name,
 * version code, package name, a parenthesized system block and the device id into UA_START once,
 * with each token followed by a space. getHeader appends the current network label on every call,
 * giving for example "MyApp 1.2 12 com.example.app (Android;10;29;Model_X;en) no-set WIFI".
 * NetUtilInner turns the active connection into a type constant and then into that label. A failed
 * package lookup yields "", -1 or "can_not_find_version_name" instead of throwing.
 */
package com.renrafen.lib.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class HeaderUtil {

    /**
     * Read only by the constructor, when it builds UA_START.
     */
    private String deviceId = "no-set";

    /**
     * Ends with a trailing space, so getHeader can append the network label directly.
     */
    private String UA_START = "";

    public HeaderUtil(Context mContext) {
        String name = getAppName(mContext);
        String version = getVersionName(mContext);
        int code = getVersionCode(mContext);
        String packageName = mContext.getPackageName();
        String phoneVersion = getSystemVersion(mContext);
        StringBuilder stringBuilder = new StringBuilder().append(name).append(" ");
        stringBuilder.append(version).append(" ");
        stringBuilder.append(code).append(" ");
        stringBuilder.append(packageName).append(" ");
        stringBuilder.append(phoneVersion).append(" ");
        stringBuilder.append(deviceId).append(" ");
        UA_START = stringBuilder.toString();
    }

    /**
     * Returns "" when the PackageManager or PackageInfo is null, or when any exception is thrown,
     * such as the package not being found.
     */
    private String getAppName(Context mContext) {
        try {
            PackageManager packageManager = mContext.getPackageManager();
            if (packageManager == null) {
                return "";
            }
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            if (packageInfo == null) {
                return "";
            } else {
                return packageInfo.applicationInfo.loadLabel(packageManager).toString();
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns "(Android;release;sdk;model;language)", for example "(Android;10;29;Model_X;en)".
     * The context is used only to read the configured locale's language.
     */
    private String getSystemVersion(Context context) {
        String phone_model = Build.MODEL;
        // The isEmpty check also covers a null model. Spaces become underscores so a model like
        // "Model X" stays one space-free token in the header.
        if (!TextUtils.isEmpty(phone_model)) {
            // some phone, MODEL includes " "
            phone_model = phone_model.replaceAll(" ", "_");
        }

        StringBuilder ua = new StringBuilder("(Android;");
        ua.append(Build.VERSION.RELEASE).append(";");
        ua.append(Build.VERSION.SDK).append(";").append(phone_model).append(";");
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        ua.append(language).append(")");
        return ua.toString();
    }

    /**
     * Every failure path, including a thrown exception, returns -1.
     */
    private int getVersionCode(Context context) {
        int versionCode = -1;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return versionCode;
            }
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo == null) {
                return versionCode;
            } else {
                versionCode = packageInfo.versionCode;
                return versionCode;
            }
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * This default is returned when the PackageManager or PackageInfo is null or the lookup
     * throws.
     */
    private String getVersionName(Context context) {
        String versionName = "can_not_find_version_name";
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return versionName;
            }
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo == null) {
                return versionName;
            } else {
                versionName = packageInfo.versionName;
                return versionName;
            }
        } catch (Exception e) {
            return versionName;
        }
    }

    /**
     * The network part is computed on each call so the header reflects the connection at request
     * time, while the rest stays fixed from construction.
     */
    @SuppressLint("MissingPermission")
    public String getHeader(Context context) {
        return UA_START + NetUtilInner.getNetTypeName(context);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public static class NetUtilInner {
        public static final int NETWORK_NULL = -1;
        public static final int NETWORK_ETHERNET = 1;
        public static final int NETWORK_WIFI = 2;

        public static final int NETWORK_2G = 3;
        public static final int NETWORK_3G = 4;
        public static final int NETWORK_4G = 5;
        public static final int NETWORK_UNKNOWN = 6;

        /**
         * Buckets the telephony network type. The first group of listed types returns 4G, the
         * second returns 3G, and any type not listed returns 2G. It is called only inside
         * getNetType's try block, so an exception here becomes NETWORK_UNKNOWN.
         */
        private static int getMobileNetWork(Context mContext) {
            TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            switch (manager.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NETWORK_4G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    return NETWORK_3G;
                default:
                    return NETWORK_2G;
            }
        }

        /**
         * 获取网络类型
         */
        @SuppressLint("MissingPermission")
        private static int getNetType(Context mContext) {
            //network type
            try {
                ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A missing connectivity service is reported as unknown, not as no network.
                if (cm == null) {
                    return NETWORK_UNKNOWN;
                }
                // With no active network, info is null and the method falls through to
                // NETWORK_NULL.
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null) {
                    int type = info.getType();
                    switch (type) {
                        case ConnectivityManager.TYPE_ETHERNET:
                            return NETWORK_ETHERNET;
                        case ConnectivityManager.TYPE_WIFI:
                            return NETWORK_WIFI;
                        case ConnectivityManager.TYPE_MOBILE: //2/3/4g
                            return getMobileNetWork(mContext);
                        default:
                            // Other connection types count as unknown only while connected or
                            // connecting. Otherwise the break leads to NETWORK_NULL.
                            if (info.isConnectedOrConnecting()) {
                                return NETWORK_UNKNOWN;
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                // Any exception, for example a SecurityException when the network-state permission
                // is absent, reports unknown rather than no network.
                return NETWORK_UNKNOWN;
            }
            return NETWORK_NULL;
        }

        /**
         * 获取网络类型名称
         */
        public static String getNetTypeName(Context context) {
            String netTypeName;
            int netType = getNetType(context);
            switch (netType) {
                case NETWORK_NULL:
                    netTypeName = "network-null";
                    break;
                // Ethernet and Wi-Fi get the same "WIFI" label, so the header cannot tell them
                // apart.
                case NETWORK_ETHERNET:
                    netTypeName = "WIFI";
                    break;
                case NETWORK_WIFI:
                    netTypeName = "WIFI";
                    break;
                case NETWORK_2G:
                    netTypeName = "2G";
                    break;
                case NETWORK_3G:
                    netTypeName = "3G";
                    break;
                case NETWORK_4G:
                    netTypeName = "4G";
                    break;
                case NETWORK_UNKNOWN:
                    netTypeName = "network-unknown";
                    break;
                default:
                    netTypeName = "network-error";
                    break;
            }
            return netTypeName;
        }
    }
}
