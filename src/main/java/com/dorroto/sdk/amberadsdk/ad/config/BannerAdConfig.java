/*
 * Banner ad configuration that adds a banner size to the shared base fields. Its Builder always
 * forces ad type id 2, whether it starts empty or from a copy of another config.
 * newBuilder(existConfig) accepts only banner or simple configs as a source and rejects any other
 * subtype.
 */
package com.dorroto.sdk.amberadsdk.ad.config;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.ad.options.BannerAdOptions;

public class BannerAdConfig extends BaseAdConfig {

    public static Builder newBuilder() {
        return new Builder();
    }

    public BannerAdOptions getAdOptions() {
        // Unchecked cast: it throws ClassCastException if adOptions holds a non-banner options
        // object, and returns null when no options were set.
        return (BannerAdOptions) adOptions;
    }

    public final int bannerSize;

    private BannerAdConfig(Builder builder) {
        super(builder);
        this.bannerSize = builder.bannerSize;
    }

    /**
     * Base fields are copied first. The size is copied only from a BannerAdConfig. A
     * SimpleAdConfig source leaves the size at the int default 0. Any other subtype, for example a
     * NativeAdConfig, throws IllegalArgumentException.
     */
    public static Builder newBuilder(@NonNull BaseAdConfig existConfig) {
        Builder builder = new Builder(existConfig);
        if (existConfig instanceof BannerAdConfig) {
            BannerAdConfig bannerAdConfig = (BannerAdConfig) existConfig;
            builder.bannerSize(bannerAdConfig.bannerSize);
        } else if (existConfig instanceof SimpleAdConfig) {
            // do nothing
        } else {
            throw new IllegalArgumentException(String.format("Don't support BaseAdConfig:%s",
                    existConfig));
        }
        return builder;
    }

    public static final class Builder extends BaseAdConfig.Builder<Builder, BannerAdConfig> {

        private int bannerSize;

        public Builder() {
            // The type id is set in the constructor, so a caller can still change it later through
            // adTypeId.
            adTypeId(2);
        }

        public Builder bannerSize(int bannerSize) {
            this.bannerSize = bannerSize;
            return this;
        }

        public Builder(@NonNull BaseAdConfig existConfig) {
            super(existConfig);
            // This runs after the super copy, so the source's type id, for example 1 from a native
            // config, is replaced by 2.
            adTypeId(2);
        }

        @Override
        public BannerAdConfig build() {
            return new BannerAdConfig(this);
        }
    }
}
