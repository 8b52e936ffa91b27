/*
 * Floating ad configuration that adds no fields of its own. Its Builder forces ad type id 8,
 * starting either empty or from any existing config. Unlike the banner and native builders, the
 * copying path accepts every BaseAdConfig subtype.
 */
package com.dorroto.sdk.amberadsdk.ad.config;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.ad.options.FloatAdOptions;

public class FloatAdConfig extends BaseAdConfig {

    public static Builder newBuilder() {
        return new Builder();
    }

    public FloatAdOptions getAdOptions() {
        // Unchecked cast: it throws ClassCastException if the stored options are not
        // FloatAdOptions.
        return (FloatAdOptions) adOptions;
    }

    private FloatAdConfig(Builder builder) {
        super(builder);
    }

    public static Builder newBuilder(@NonNull BaseAdConfig existConfig) {
        return new Builder(existConfig);
    }

    public static final class Builder extends BaseAdConfig.Builder<Builder, FloatAdConfig> {

        public Builder() {

            adTypeId(8);
        }

        public Builder(@NonNull BaseAdConfig existConfig) {
            super(existConfig);
            // Set after the super copy, so any source type id becomes 8.
            adTypeId(8);
        }

        @Override
        public FloatAdConfig build() {
            return new FloatAdConfig(this);
        }
    }
}
