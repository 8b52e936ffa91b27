/*
 * Plain configuration holding only the base fields, with no form-specific options getter. Banner
 * and native newBuilder(existConfig) accept it as a source.
 */
package com.dorroto.sdk.amberadsdk.ad.config;

import androidx.annotation.NonNull;

public class SimpleAdConfig extends BaseAdConfig {

    public static Builder newBuilder() {
        return new Builder();
    }

    private SimpleAdConfig(Builder builder) {
        super(builder);
    }

    public static final class Builder extends BaseAdConfig.Builder<Builder, SimpleAdConfig> {

        /**
         * Sets no type id, so adTypeId stays 0 unless the caller sets it.
         */
        public Builder() {
        }

        public Builder(@NonNull BaseAdConfig existConfig) {
            // Keeps every copied field, including the source's type id.
            super(existConfig);
        }

        @Override
        public SimpleAdConfig build() {
            return new SimpleAdConfig(this);
        }
    }
}
