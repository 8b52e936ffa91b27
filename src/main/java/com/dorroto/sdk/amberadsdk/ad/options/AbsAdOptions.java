/*
 * Base for per-placement ad options and home of the bid eCPM factor lookup. A factor comes from
 * the options' own array first, falls back to the SDK's global array, and defaults to 1.
 */
package com.dorroto.sdk.amberadsdk.ad.options;

import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.AmberAdSdk;

/**
 * 广告参数控制
 */
public abstract class AbsAdOptions {

    /**
     * Returns -1 only for a missing array, which makes the caller fall back to the global config.
     * A too-short array returns 1, so it never reaches the global one; e.g. {1.2, 0.8} gives 0.8
     * at position 1 and 1 at position 3.
     */
    private static double getMatchFactor(@Nullable double[] factors, int position) {
        // 本地配置中没有配置出价系数，返回 -1
        if (factors == null) {
            return -1;
        }
        if (factors.length <= position) {
            return 1;
        }
        return factors[position];
    }

    public static double getBiddingEcpmFactor(@Nullable AbsAdOptions adOptions, int position) {
        double factor = -1;
        if (adOptions instanceof NativeAdOptions) {
            NativeAdOptions options = (NativeAdOptions) adOptions;
            factor = getMatchFactor(options.biddingEcpmFactors, position);
        } else if (adOptions instanceof BannerAdOptions) {
            BannerAdOptions options = (BannerAdOptions) adOptions;
            factor = getMatchFactor(options.biddingEcpmFactors, position);
        } else if (adOptions instanceof InterstitialAdOptions) {
            InterstitialAdOptions options = (InterstitialAdOptions) adOptions;
            factor = getMatchFactor(options.biddingEcpmFactors, position);
        } else if (adOptions instanceof MultiAdOptions) {
            MultiAdOptions options = (MultiAdOptions) adOptions;
            factor = getMatchFactor(options.biddingEcpmFactors, position);
        }
        // Reached for null options, option types without factors such as FloatAdOptions, a null
        // local array, or a negative configured value. For example, global {0.9} gives 0.9 at
        // position 0, while position 2 leaves -1 and the method returns 1.
        if (factor < 0) {
            // 如果当前广告广告位的配置中没有，降级到取全局配置
            double[] globalBiddingEcpmFactors = AmberAdSdk.getInstance().getGlobalConfig()
                    .getBiddingEcpmFactors();
            if (globalBiddingEcpmFactors != null && globalBiddingEcpmFactors.length > position) {
                factor = globalBiddingEcpmFactors[position];
            }
        }

        // 如果当前全局配置中也没有，则默认不处理，系数为 1。
        return factor < 0 ? 1 : factor;
    }
}
