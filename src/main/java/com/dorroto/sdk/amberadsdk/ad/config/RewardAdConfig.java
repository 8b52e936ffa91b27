/*
 * Rewarded ad configuration with no extra fields. Its Builder forces ad type id 4, starting empty
 * or from a copy of any existing config.
 */
package com.dorroto.sdk.amberadsdk.ad.config;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.ad.options.RewardAdOptions;

public class RewardAdConfig extends BaseAdConfig {

    public static Builder newBuilder() {
        return new Builder();
    }

    public RewardAdOptions getAdOptions() {
        // Unchecked cast: it throws ClassCastException when the options are not RewardAdOptions.
        return (RewardAdOptions) adOptions;
    }

    private RewardAdConfig(Builder builder) {
        super(builder);
    }

    public static Builder newBuilder(@NonNull BaseAdConfig existConfig) {
        return new Builder(existConfig);
    }

    public static final class Builder extends BaseAdConfig.Builder<Builder, RewardAdConfig> {

        public Builder() {

            adTypeId(4);
        }

        public Builder(@NonNull BaseAdConfig existConfig) {
            super(existConfig);
            // Set after the super copy, so the source's type id is overwritten with 4.
            adTypeId(4);
        }

        @Override
        public RewardAdConfig build() {
            return new RewardAdConfig(this);
        }
    }
}
