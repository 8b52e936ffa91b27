// Stand-in for Mintegral's com.mbridge.msdk.out.MBridgeSDK (the Mintegral SDK is not served here).
package com.mbridge.msdk.out;

import android.content.Context;

public class MBridgeSDK {
    MBridgeSDK() {
    }

    public void setConsentStatus(Context context, int status) {
    }

    public void setDoNotTrackStatus(boolean status) {
    }
}
