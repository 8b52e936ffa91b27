/*
 * Swaps an ad config for the matching config stored in the SDK's initial config, chosen by the
 * argument's runtime type; the argument's own contents are not read, and null comes back when no
 * initial config exists.
 */
package com.lanbelor.ads;

import galbetor.AdListener3;
import galbetor.BannerConfig;
import galbetor.InterstitialConfig;
import galbetor.NativeConfig;
import galbetor.PlatformConfig;
import galbetor.RewardedConfig;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class PlatformConfigSelector {

    public static PlatformConfig selectConfig(@NonNull PlatformConfig adConfig) {
        AmberAdSdk.InitialConfig initialConfig = AmberAdSdk.getInstance().getInitialConfig();
        if (initialConfig != null) {
            // Checks run in this order, so an argument that is an instance of several of these
            // types gets the config of the first match.
            if (adConfig instanceof NativeConfig) {
                return initialConfig.nativeConfig;
            } else if (adConfig instanceof BannerConfig) {
                return initialConfig.bannerConfig;
            } else if (adConfig instanceof RewardedConfig) {
                return initialConfig.rewardedConfig;
            } else if (adConfig instanceof InterstitialConfig) {
                return initialConfig.interstitialConfig;
            } else if (adConfig instanceof AdListener3) {
                return initialConfig.adListenerConfig;
            }
        }
        // Reached when the initial config is null or the argument matches none of the five checked
        // types.
        return null;
    }
}
