/*
 * Interstitial ad configuration that adds no fields of its own. Its Builder forces ad type id 3,
 * either from scratch or over a copy of any existing config. Any BaseAdConfig subtype is accepted
 * as the source.
 */
package com.dorroto.sdk.amberadsdk.ad.config;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.ad.options.InterstitialAdOptions;

public class InterstitialAdConfig extends BaseAdConfig {

    public static Builder newBuilder() {
        return new Builder();
    }

    public InterstitialAdOptions getAdOptions() {
        // Unchecked cast: it throws ClassCastException if the stored options are of another form.
        return (InterstitialAdOptions) adOptions;
    }

    private InterstitialAdConfig(Builder builder) {
        super(builder);
    }

    public static Builder newBuilder(@NonNull BaseAdConfig existConfig) {
        return new Builder(existConfig);
    }

    public static final class Builder extends BaseAdConfig.Builder<Builder, InterstitialAdConfig> {

        public Builder() {

            adTypeId(3);
        }

        public Builder(@NonNull BaseAdConfig existConfig) {
            super(existConfig);
            // Overrides the type id copied from the source with 3.
            adTypeId(3);
        }

        @Override
        public InterstitialAdConfig build() {
            return new InterstitialAdConfig(this);
        }
    }
}
