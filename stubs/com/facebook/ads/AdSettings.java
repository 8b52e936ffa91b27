// Stand-in for Meta Audience Network's com.facebook.ads.AdSettings (audience-network-sdk is not served here).
package com.facebook.ads;

import android.content.Context;

public final class AdSettings {
    private AdSettings() {
    }

    public static void setTestMode(boolean testMode) {
    }

    public static void setDebugBuild(boolean debugBuild) {
    }

    public static void turnOnSDKDebugger(Context context) {
    }

    public static void setDataProcessingOptions(String[] options) {
    }

    public static void setDataProcessingOptions(String[] options, int country, int state) {
    }
}
