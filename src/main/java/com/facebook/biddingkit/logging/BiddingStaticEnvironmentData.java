package com.facebook.biddingkit.logging;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What every logged event is sent with: the app's package, the id and version BiddingKit was
 * started with, and the device's OS and model. Set once by {@link Logging#initialize}.
 */
public final class BiddingStaticEnvironmentData {
    private static volatile JSONObject sData = new JSONObject();

    private BiddingStaticEnvironmentData() {
    }

    public static void initialize(Context context, String appId, String appVersion) {
        JSONObject data = new JSONObject();
        try {
            data.put("package_name", context.getPackageName());
            data.put("app_id", appId == null ? "" : appId);
            data.put("sdk_version", appVersion == null ? "" : appVersion);
            data.put("os", "Android");
            data.put("os_version", Build.VERSION.RELEASE);
            data.put("device_model", Build.MODEL);
        } catch (JSONException e) {
            BkLog.e("BiddingStaticEnvironmentData", "Failed to build environment data", e);
        }
        sData = data;
    }

    public static JSONObject getData() {
        return sData;
    }
}
