package com.dorroto.sdk.amberadsdk.ad.options;

import androidx.annotation.Nullable;

/**
 * Native slot options. The only setting is the per-position bidding eCPM factor array.
 */
public class NativeAdOptions extends AbsAdOptions {

    @Nullable
    public final double[] biddingEcpmFactors;


    private NativeAdOptions(Builder builder) {
        // The array reference is stored as given, and null means "use the global factors".
        biddingEcpmFactors = builder.mBiddingEcpmFactors;
    }

    /**
     * Builder class for creating {@link NativeAdOptions} objects. Sample usage:
     * <pre>{@code
     * Builder builder = new Builder();
     *     NativeAdOptions options = builder.build();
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
         * Returns a {@link NativeAdOptions} object.
         */
        public final NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
