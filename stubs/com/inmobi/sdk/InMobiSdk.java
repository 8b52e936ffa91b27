// Stand-in for the InMobi SDK's com.inmobi.sdk.InMobiSdk (inmobi-ads is not served here): it never initializes;
// init(...) answers at once with an error through the caller's listener.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public final class InMobiSdk {
    private InMobiSdk() {
    }

    public enum LogLevel {
        NONE, ERROR, DEBUG
    }

    public static void setLogLevel(LogLevel logLevel) {
    }

    public static boolean isSDKInitialized() {
        return false;
    }

    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        if (listener != null) listener.onInitializationComplete(new Error("InMobi SDK is not available"));
    }
}
