// Stand-in for Mintegral's com.mbridge.msdk.out.MBridgeSDKFactory (the Mintegral SDK is not served here).
package com.mbridge.msdk.out;

public final class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK();

    private MBridgeSDKFactory() {
    }

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }
}
