package galbetor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.AmberAdSdk;

import java.util.HashMap;
import java.util.Locale;

public abstract class AdAppInfo {
    private static HashMap cachedInfo = null;

    public static String getAppVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The integer versionCode is returned as a decimal string, so 42 becomes "42".
        return String.valueOf(packageInfo.versionCode);
    }

    public static String getAppVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A null versionName comes back as the four-letter string "null", not as null.
        return String.valueOf(packageInfo.versionName);
    }

    /**
     * The map is built on the first call only, so later calls ignore their context and see locale
     * and network values frozen at that moment.
     */
    public static synchronized HashMap getAppInfoMap(Context context) {
        synchronized (AdAppInfo.class) {
            if (cachedInfo == null) {
                HashMap<String, String> hashMap = new HashMap<>();
                cachedInfo = hashMap;
                hashMap.put("ad_app_pkg", context.getPackageName());
                cachedInfo.put("ad_app_code", getAppVersionCode(context));
                cachedInfo.put("ad_app_ver", getAppVersionName(context));
                cachedInfo.put("ad_app_cc", Locale.getDefault().getCountry());
                cachedInfo.put("first_open_time", String.valueOf(AmberAdSdk.getInstance().getFirstOpenTime()));
                cachedInfo.put("ad_app_new_uid", DeviceIdentifiers.getDeviceId(context));
                // The language and country are joined by an underscore, as in "en_US"; an empty
                // country gives "en_".
                cachedInfo.put("ad_app_lang", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
                cachedInfo.put("ad_app_brand", Build.BRAND);
                cachedInfo.put("ad_app_net_status", NetworkUtils.getNetworkTypeName(context));
                cachedInfo.put("ad_app_model", Build.MODEL);
                cachedInfo.put("ad_app_os", Build.VERSION.RELEASE);
                cachedInfo.put("ad_app_os_i", String.valueOf(Build.VERSION.SDK_INT));
                cachedInfo.put("ad_app_firebase_device_id", DeviceIdentifiers.getFirebaseInstallationId());
                cachedInfo.put("lib_firebase_id", DeviceIdentifiers.getAppInstanceId2());
                cachedInfo.put("lib_ad_id", DeviceIdentifiers.getAdId(context));
                String str = "";
                try {
                    // 128 is PackageManager.GET_META_DATA, which is needed for metaData to be
                    // filled. If the lookup fails, an empty string is stored.
                    Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
                    if (metaData != null) {
                        str = metaData.getString("AD_SDK_VERSION_NAME");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                cachedInfo.put("sdk_version_name", str);
                cachedInfo.put("sdk_version_code", AdSdkInfo.getInstance().getMaxPlatformVersionString());
            }
        }
        // Callers get a shallow copy, so changes they make never reach the cache.
        return new HashMap(cachedInfo);
    }

    /**
     * This map is not cached: it is rebuilt from the global context on every call and holds only a
     * subset of the keys.
     */
    public static HashMap getGlobalAppInfoMap() {
        Context globalContext = GlobalConfig.getInstance().getGlobalContext();
        HashMap hashMap = new HashMap();
        hashMap.put("ad_app_code", getAppVersionCode(globalContext));
        hashMap.put("ad_app_ver", getAppVersionName(globalContext));
        hashMap.put("first_open_time", String.valueOf(AmberAdSdk.getInstance().getFirstOpenTime()));
        hashMap.put("ad_app_new_uid", DeviceIdentifiers.getDeviceId(globalContext));
        hashMap.put("ad_app_net_status", NetworkUtils.getNetworkTypeName(globalContext));
        hashMap.put("ad_app_firebase_device_id", DeviceIdentifiers.getFirebaseInstallationId());
        hashMap.put("lib_ad_id", DeviceIdentifiers.getAdId(globalContext));
        return hashMap;
    }
}
