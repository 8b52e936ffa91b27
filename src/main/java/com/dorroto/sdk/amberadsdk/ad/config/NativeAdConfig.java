/*
 * Native ad configuration that adds an AmberViewBinder to the base fields. Its Builder forces ad
 * type id 1. newBuilder(existConfig) copies the base fields, takes the binder only from a
 * NativeAdConfig, accepts a SimpleAdConfig without one, and throws for any other subtype.
 */
package com.dorroto.sdk.amberadsdk.ad.config;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.ad.options.NativeAdOptions;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder;

public class NativeAdConfig extends BaseAdConfig {

    public static Builder newBuilder() {
        return new Builder();
    }

    public NativeAdOptions getAdOptions() {
        // Unchecked cast: it throws ClassCastException if adOptions holds options of another form.
        return (NativeAdOptions) adOptions;
    }

    @NonNull
    public final AmberViewBinder viewBinder;

    private NativeAdConfig(Builder builder) {
        super(builder);
        // The binder is copied from the builder without a null check.
        this.viewBinder = builder.mViewBinder;
    }

    public static Builder newBuilder(@NonNull BaseAdConfig existConfig) {
        Builder builder = new Builder(existConfig);
        // A BannerAdConfig or MultiAdConfig source reaches the else branch and throws
        // IllegalArgumentException. A SimpleAdConfig source yields a builder whose binder stays
        // null until viewBinder is called.
        if (existConfig instanceof NativeAdConfig) {
            NativeAdConfig nativeAdConfig = (NativeAdConfig) existConfig;
            builder.viewBinder(nativeAdConfig.viewBinder);
        } else if (existConfig instanceof SimpleAdConfig) {
            // do nothing
        } else {
            throw new IllegalArgumentException(String.format("Don't support BaseAdConfig:%s",
                    existConfig));
        }
        return builder;
    }

    public static final class Builder extends BaseAdConfig.Builder<Builder, NativeAdConfig> {

        @NonNull
        private AmberViewBinder mViewBinder;

        public Builder() {

            adTypeId(1);
        }

        public Builder(@NonNull BaseAdConfig existConfig) {
            super(existConfig);
            // Replaces the copied source type id with 1.
            adTypeId(1);
        }

        public Builder viewBinder(AmberViewBinder viewBinder) {
            this.mViewBinder = viewBinder;
            return this;
        }

        @Override
        public NativeAdConfig build() {
            return new NativeAdConfig(this);
        }
    }
}
