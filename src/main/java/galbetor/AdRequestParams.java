/*
 * Collects device, app, SDK and SIM details into a key–value map for ad requests. The constructor
 * fills the values that stay fixed for the process. getAdParams then overwrites the locale,
 * network, identifier and test-mode entries on every call. It returns a HashMap copy, so later
 * edits to the returned map do not reach the shared one.
 */
package galbetor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.tools.ToolUtils;
import com.lanbelor.ads.AmberAdSdk;

import java.util.concurrent.ConcurrentHashMap;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class AdRequestParams {


    /**
     * Several values below have "" appended. This turns a null into the text "null", which matters
     * because ConcurrentHashMap throws NullPointerException on a null value.
     */
    private ConcurrentHashMap params = new ConcurrentHashMap();
    private Context context;

    public AdRequestParams() {
        // GlobalConfig must already hold a context here. If it is null, context.getPackageName()
        // below throws.
        context = GlobalConfig.getInstance().getGlobalContext();

        params.put("ad_app_brand", Build.BRAND + "");
        params.put("ad_app_model", Build.MODEL + "");
        params.put("ad_app_os", Build.VERSION.RELEASE + "");
        params.put("ad_app_os_i", String.valueOf(Build.VERSION.SDK_INT));

        params.put("phone_width", String.valueOf(ToolUtils.getDisplayWidthPixels(context)));
        params.put("phone_height", String.valueOf(ToolUtils.getDisplayHeightPixels(context)));

        params.put("ad_app_pkg", context.getPackageName());
        params.put("ad_app_ver", AdAppInfo.getAppVersionName(context) + "");
        params.put("ad_app_code", AdAppInfo.getAppVersionCode(context) + "");

        String sdkMaxVersionCode = AdSdkInfo.getInstance().getMaxPlatformVersionString();
        String sdkVersionName = "";
        // Reads AD_SDK_VERSION_NAME from the manifest meta-data. If the lookup fails,
        // sdkVersionName stays "". If the key is absent, getString gives null, which is stored as
        // "null".
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                sdkVersionName = applicationInfo.metaData.getString("AD_SDK_VERSION_NAME");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        params.put("sdk_version_name", sdkVersionName + "");
        params.put("sdk_version_code", sdkMaxVersionCode + "");
        params.put("first_open_time", String.valueOf(AmberAdSdk.getInstance().getFirstOpenTime()));

        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryIso = null;
        String operatorName = null;

        // Each SIM lookup is wrapped in its own try block. An exception from one therefore leaves
        // the other value as it is.
        if (mTelephonyManager != null) {
            try {
                countryIso = mTelephonyManager.getSimCountryIso();
            } catch (Exception e) {
            }

            try {
                operatorName = mTelephonyManager.getNetworkOperatorName();
            } catch (Exception e) {
            }
        }

        // Empty or null results are stored as "-", so these two entries never hold null or empty
        // text.
        if (TextUtils.isEmpty(countryIso)) {
            countryIso = "-";
        }
        if (TextUtils.isEmpty(operatorName)) {
            operatorName = "-";
        }

        params.put("sim_country_iso", countryIso);
        params.put("sim_operator_name", operatorName);

    }


    public Map getAdParams() {

        // Locale values are read again on each call. ad_app_lang becomes, for example, "en_US", or
        // "en_" when the country is empty.
        params.put("ad_app_cc", Locale.getDefault().getCountry() + "");
        params.put("ad_app_lang", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());

        params.put("ad_app_net_status", NetworkUtils.getNetworkTypeName(context) + "");
        params.put("ad_app_uid", DeviceIdentifiers.getDeviceId(context) + "");

        String firebaseId = DeviceIdentifiers.getFirebaseInstallationId() + "";
        params.put("firebase_device_id", firebaseId);
        params.put("lib_firebase_id", DeviceIdentifiers.getAppInstanceId2() + "");
        params.put("lib_ad_id", DeviceIdentifiers.getAdId(context) + "");

        params.put("test_mode", AmberAdSdk.getInstance().isTestAd() ? "1" : "0");

        // Returns a fresh HashMap, so changes made by the caller do not touch params.
        return new HashMap(params);
    }

}
