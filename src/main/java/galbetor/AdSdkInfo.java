/*
 * Singleton that lazily reads the ad SDK version code from app metadata and finds the highest
 * getFlags value among the registered platform creators. It caches both as ints under its lock and
 * returns them as strings. A cached value of zero or less counts as unset and is recomputed on the
 * next call.
 */
package galbetor;

import android.os.BaseBundle;

import com.lanbelor.ads.AmberAdSdk;

public class AdSdkInfo {
    private static final AdSdkInfo INSTANCE = new AdSdkInfo();
    private int sdkVersionCode = 0;
    private int maxPlatformVersionCode = 0;

    private AdSdkInfo() {
    }

    public static AdSdkInfo getInstance() {
        return INSTANCE;
    }

    private synchronized int readSdkVersionCode() {
        int i = this.sdkVersionCode;
        if (i > 0) {
            return i;
        }
        int metaDataInt = AppUtils.getMetaDataInt("AD_SDK_VERSION_CODE");
        this.sdkVersionCode = metaDataInt;
        return metaDataInt;
    }

    private synchronized int computeMaxPlatformVersion() {
        int i = this.maxPlatformVersionCode;
        if (i > 0) {
            return i;
        }
        // Seeds the maximum with the metadata version; e.g. version 3 with creator flags 2 and 5
        // gives 5.
        this.maxPlatformVersionCode = readSdkVersionCode();
        for (ActivityLauncher adPlatformCreator : AmberAdSdk.getInstance().getAdPlatformCreators().values()) {
            int flags = adPlatformCreator.getFlags();
            if (flags > this.maxPlatformVersionCode) {
                this.maxPlatformVersionCode = flags;
            }
        }
        return this.maxPlatformVersionCode;
    }

    public synchronized String getSdkVersionString() {
        int readSdkVersionCode = getInstance().readSdkVersionCode();
        if (readSdkVersionCode > 0) {
            return String.valueOf(readSdkVersionCode);
        }
        // Null here, whereas getMaxPlatformVersionString returns an empty string when nothing
        // positive is known.
        return null;
    }

    public synchronized String getMaxPlatformVersionString() {
        int computeMaxPlatformVersion = getInstance().computeMaxPlatformVersion();
        if (computeMaxPlatformVersion > 0) {
            return String.valueOf(computeMaxPlatformVersion);
        }
        return "";
    }

    public int getAdaptiveAdSizeHeight() {
        BaseBundle bundle;
        ActivityLauncher activityLauncher = (ActivityLauncher) AmberAdSdk.getInstance().getAdPlatformCreators().get(50002);
        // Zero when creator 50002 or its bundle is absent, or the key is unset.
        if (!(activityLauncher == null || (bundle = activityLauncher.getBundle()) == null)) {
            return bundle.getInt("key_admob_adaptive_ad_size_height", 0);
        }
        return 0;
    }
}
