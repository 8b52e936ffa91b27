/*
 * Mixed-form configuration that carries both a native view binder and a banner size, plus
 * MultiAdOptions. Its Builder forces ad type id 5. newBuilder(existConfig) converts the source's
 * options to MultiAdOptions and copies whichever form-specific fields the source subtype has.
 */
package com.dorroto.sdk.amberadsdk.ad.config;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.ad.options.MultiAdOptions;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder;

/**
 * 此配置永远不会有具体的广告形式的配置，而是在内部根据具体的配置来使用，所以此类保存了所有具体广告形式的参数
 */
public class MultiAdConfig extends BaseAdConfig {

    public static Builder newBuilder() {
        return new Builder();
    }

    public MultiAdOptions getAdOptions() {
        return (MultiAdOptions) adOptions;
    }

    @NonNull
    public final AmberViewBinder viewBinder;

    /**
     * Defaults to 0 when the builder never receives a size.
     */
    public final int bannerSize;

    private MultiAdConfig(Builder builder) {
        super(builder);
        viewBinder = builder.mViewBinder;
        bannerSize = builder.mBannerSize;
    }

    public static Builder newBuilder(@NonNull BaseAdConfig existConfig) {
        Builder builder = new Builder(existConfig);
        // This replaces the options reference copied by the base builder with
        // MultiAdOptions.fromAdOptions of the source options.
        builder.adOptions(MultiAdOptions.fromAdOptions(existConfig.adOptions));
        // Native sources supply only the binder, banner sources only the size, and Multi sources
        // both. Any other subtype is accepted without error and keeps the builder defaults: null
        // binder and size 0.
        if (existConfig instanceof NativeAdConfig) {
            builder.viewBinder(((NativeAdConfig) existConfig).viewBinder);
        } else if (existConfig instanceof BannerAdConfig) {
            builder.bannerSize(((BannerAdConfig) existConfig).bannerSize);
        } else if (existConfig instanceof MultiAdConfig) {
            MultiAdConfig multiAdConfig = (MultiAdConfig) existConfig;
            builder.viewBinder(multiAdConfig.viewBinder);
            builder.bannerSize(multiAdConfig.bannerSize);
        }
        return builder;
    }

    public static final class Builder extends BaseAdConfig.Builder<Builder, MultiAdConfig> {

        @NonNull
        private AmberViewBinder mViewBinder;

        private int mBannerSize;

        public Builder() {

            adTypeId(5);
        }

        public Builder(@NonNull BaseAdConfig existConfig) {
            super(existConfig);
            // Set after the super copy, so the source's type id becomes 5.
            adTypeId(5);
        }

        public Builder bannerSize(int bannerSize) {
            this.mBannerSize = bannerSize;
            return this;
        }

        public Builder viewBinder(AmberViewBinder viewBinder) {
            this.mViewBinder = viewBinder;
            return this;
        }

        @Override
        public MultiAdConfig build() {
            return new MultiAdConfig(this);
        }
    }
}
