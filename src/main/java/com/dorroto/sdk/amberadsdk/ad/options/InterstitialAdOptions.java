package com.dorroto.sdk.amberadsdk.ad.options;

import androidx.annotation.Nullable;

/**
 * Interstitial slot options. useOpenAds switches AdMob loading to the open-ad path.
 */
public class InterstitialAdOptions extends AbsAdOptions {
    public final boolean useOpenAds;
    @Nullable
    public final double[] biddingEcpmFactors;

    /**
     * useOpenAds defaults to false, so a plain builder loads a normal interstitial.
     */
    private InterstitialAdOptions(Builder builder) {
        this.useOpenAds = builder.mUseOpenAds;
        biddingEcpmFactors = builder.mBiddingEcpmFactors;
    }

    /**
     * Builder class for creating {@link InterstitialAdOptions} objects. Sample usage:
     * <pre>{@code
     * Builder builder = new Builder();
     *     InterstitialAdOptions options = builder.build();
     * }</pre>
     */
    public final static class Builder {
        /**
         * Stays false unless useOpenAds(true) is called. AdMobController reads it only for ad type
         * 3.
         */
        private boolean mUseOpenAds;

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
         * 将插屏广告展示为开屏广告
         *
         * @param useOpenAds true 将插屏广告展示为开屏形式。false: 将插屏广告默认展示
         * @return - Builder
         */
        public Builder useOpenAds(boolean useOpenAds) {
            this.mUseOpenAds = useOpenAds;
            return this;
        }

        /**
         * Returns a {@link InterstitialAdOptions} object.
         */
        public final InterstitialAdOptions build() {
            return new InterstitialAdOptions(this);
        }
    }
}
