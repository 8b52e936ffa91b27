// Stand-in for the InMobi SDK's com.inmobi.sdk.SdkInitializationListener (inmobi-ads is not served here).
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
