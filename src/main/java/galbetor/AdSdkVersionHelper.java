/*
 * Reads the ad SDK version code from app metadata once and caches it. It then derives the highest
 * value among that code and every registered ad platform creator's minimum version, and returns
 * both as strings. Both caches treat 0 as "not loaded", so a metadata value of 0 or less is read
 * again on each call. It also reads an adaptive ad size height from one platform creator's extras.
 */
package galbetor;

import android.os.BaseBundle;

import com.lanbelor.ads.AmberAdSdk;

import java.util.Map;

public class AdSdkVersionHelper {

    private static final AdSdkVersionHelper instance = new AdSdkVersionHelper();
    private int sdkVersionCode = 0;
    private int maxPlatformVersionCode = 0;

    private AdSdkVersionHelper() {
    }

    public static AdSdkVersionHelper getInstance() {
        return instance;
    }

    /**
     * Synchronized so that concurrent first calls do not read the metadata twice; once a positive
     * value is cached, the metadata is never read again.
     */
    private synchronized int loadSdkVersionCode() {
        if (0 < sdkVersionCode) {
            return sdkVersionCode;
        }

        sdkVersionCode = AppMetaUtils.getMetaDataInt("AD_SDK_VERSION_CODE");
        return sdkVersionCode;
    }

    private synchronized int getMaxAdPlatformVersionCode() {
        if (0 < maxPlatformVersionCode) {
            return maxPlatformVersionCode;
        }

        // Starts from the SDK's own code so the result is never below it. For example, SDK 120
        // with creators requiring 110 and 135 gives 135; with no creators it stays 120.
        maxPlatformVersionCode = loadSdkVersionCode();

        // The result is cached once it is positive, so creators registered after the first call
        // are not reflected.
        final Map<Integer, AdPlatformCreator> platforms = AmberAdSdk.getInstance().getAdPlatformCreators();
        for (final AdPlatformCreator creator : platforms.values()) {
            final int minVersion = creator.getMinVersion();
            if (minVersion > maxPlatformVersionCode) {
                maxPlatformVersionCode = minVersion;
            }
        }

        return maxPlatformVersionCode;
    }

    public int getAdaptiveAdSizeHeight() {
        // Returns 0 when no creator is registered under key 50002, when that creator has no
        // extras, or when the key is absent from the extras.
        final AdPlatformCreator platformCreator = AmberAdSdk.getInstance().getAdPlatformCreators().get(50002);
        if (null != platformCreator) {
            final BaseBundle args = platformCreator.getExtras();
            if (null != args) {
                return args.getInt("key_admob_adaptive_ad_size_height", 0);
            }
        }
        return 0;
    }

    public synchronized String getSdkVersionCodeString() {
        final int versionCode = AdSdkVersionHelper.getInstance().loadSdkVersionCode();
        if (versionCode > 0) {
            return String.valueOf(versionCode);
        } else {
            // Returns null here, while the max-version method returns an empty string for the same
            // non-positive case.
            return null;
        }
    }

    public synchronized String getMaxAdPlatformVersionString() {
        final int versionCode = AdSdkVersionHelper.getInstance().getMaxAdPlatformVersionCode();
        if (versionCode > 0) {
            return String.valueOf(versionCode);
        } else {
            return "";
        }
    }

}
