/*
 * Options shared by native and banner placements, holding only the bid eCPM factors, with
 * converters to and from the native and banner option types. Each builder stores the array it is
 * given, so the conversions pass the same factor array reference along, and a change to that array
 * shows in every converted object.
 */
package com.dorroto.sdk.amberadsdk.ad.options;

import androidx.annotation.Nullable;

public class MultiAdOptions extends AbsAdOptions {
    @Nullable
    public final double[] biddingEcpmFactors;

    /**
     * Native and banner options are wrapped in a new instance, and a MultiAdOptions is returned as
     * is. Every other input, including null and interstitial or float options, yields null.
     */
    @Nullable
    public static MultiAdOptions fromAdOptions(@Nullable AbsAdOptions adOptions) {
        MultiAdOptions multiAdOptions = null;
        if (adOptions instanceof NativeAdOptions) {
            NativeAdOptions options = (NativeAdOptions) adOptions;
            multiAdOptions = new Builder().biddingEcpmFactor(options.biddingEcpmFactors)
                    .build();
        } else if (adOptions instanceof BannerAdOptions) {
            BannerAdOptions options = (BannerAdOptions) adOptions;
            multiAdOptions = new Builder().biddingEcpmFactor(options.biddingEcpmFactors)
                    .build();
        } else if (adOptions instanceof MultiAdOptions) {
            multiAdOptions = (MultiAdOptions) adOptions;
        }
        return multiAdOptions;
    }

    /**
     * Null input gives null; otherwise it returns a new banner options object carrying the same
     * factors.
     */
    @Nullable
    public static BannerAdOptions toBannerAdOptions(MultiAdOptions adOptions) {
        BannerAdOptions bannerAdOptions = null;
        if (adOptions != null) {
            bannerAdOptions = new BannerAdOptions.Builder().biddingEcpmFactor(adOptions.biddingEcpmFactors)
                    .build();
        }
        return bannerAdOptions;
    }

    /**
     * Mirrors toBannerAdOptions for native options: null in, null out.
     */
    @Nullable
    public static NativeAdOptions toNativeAdOptions(@Nullable MultiAdOptions adOptions) {
        NativeAdOptions nativeAdOptions = null;
        if (adOptions != null) {
            nativeAdOptions = new NativeAdOptions.Builder().biddingEcpmFactor(adOptions.biddingEcpmFactors)
                    .build();
        }
        return nativeAdOptions;
    }

    /**
     * Builder class for creating {@link MultiAdOptions} objects. Sample usage:
     * <pre>{@code
     * Builder builder = new Builder();
     *     MultiAdOptions options = builder.build();
     * }</pre>
     */
    public final static class Builder {

        @Nullable
        private double[] mBiddingEcpmFactors;

        /**
         * 设置出价系数
         *
         * @param factors 出价系数，未配置的位置默认为 1。
         * @return - Builder
         */
        public Builder biddingEcpmFactor(@Nullable double[] factors) {
            mBiddingEcpmFactors = factors;
            return this;
        }

        /**
         * Returns a {@link MultiAdOptions} object.
         */
        public final MultiAdOptions build() {
            return new MultiAdOptions(this);
        }
    }

    /**
     * Private, so instances come only through Builder.build.
     */
    private MultiAdOptions(Builder builder) {
        biddingEcpmFactors = builder.mBiddingEcpmFactors;
    }
}
