// Stand-in for the AppLovin SDK's com.applovin.sdk.AppLovinErrorCodes (applovin-sdk is not served here).
package com.applovin.sdk;

public final class AppLovinErrorCodes {
    public static final int NO_FILL = 204;

    private AppLovinErrorCodes() {
    }
}
