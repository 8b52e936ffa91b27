package com.lanbelor.ads.avazusdk;

/**
 * Entry of the in-house ad SDK: the device facts its ad requests and click tracking send, set once
 * when the ad SDK starts (initSdk) and read by the request builders.
 */
public final class LandavikSdk {
    private static volatile String sDeviceId = "";
    private static volatile String sAdId = "";
    private static volatile String sFirebaseInstanceId = "";
    private static volatile long sFirstOpenTime;

    private LandavikSdk() {
    }

    public static void initSdk(String deviceId, String adId, String firebaseInstanceId, long firstOpenTime) {
        sDeviceId = deviceId == null ? "" : deviceId;
        sAdId = adId == null ? "" : adId;
        sFirebaseInstanceId = firebaseInstanceId == null ? "" : firebaseInstanceId;
        sFirstOpenTime = firstOpenTime;
    }

    public static String getDeviceId() {
        return sDeviceId;
    }

    public static String getAdId() {
        return sAdId;
    }

    public static String getFirebaseInstanceId() {
        return sFirebaseInstanceId;
    }

    public static long getFirstOpenTime() {
        return sFirstOpenTime;
    }
}
