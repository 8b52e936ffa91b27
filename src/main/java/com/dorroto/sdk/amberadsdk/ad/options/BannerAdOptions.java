package com.dorroto.sdk.amberadsdk.ad.options;

import androidx.annotation.Nullable;

/**
 * Banner slot options. The only setting is the per-position bidding eCPM factor array.
 */
public class BannerAdOptions extends AbsAdOptions {

    @Nullable
    public final double[] biddingEcpmFactors;

    private BannerAdOptions(Builder builder) {
        // The array reference is stored as given, so later changes to the caller's array show
        // through.
        biddingEcpmFactors = builder.mBiddingEcpmFactors;
    }

    /**
     * Builder class for creating {@link BannerAdOptions} objects. Sample usage:
     * <pre>{@code
     * Builder builder = new Builder();
     *     BannerAdOptions options = builder.build();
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
         * Returns a {@link BannerAdOptions} object.
         */
        public final BannerAdOptions build() {
            return new BannerAdOptions(this);
        }
    }
}
