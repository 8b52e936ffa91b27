/*
 * Immutable ad configuration shared by every ad form: identifiers, load step and method, platform,
 * eCPM, options and extras. Each subclass pairs with a Builder subclass whose generic T is the
 * concrete builder, so the chained setters keep returning that builder type. The builder can start
 * empty or copy every field of an existing config, and build() creates the concrete config from
 * the builder's current values.
 */
package com.dorroto.sdk.amberadsdk.ad.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.AdConfigBuilder;
import com.dorroto.sdk.amberadsdk.ad.options.AbsAdOptions;

public class BaseAdConfig {

    public final String configId;
    public final int adStep;
    public final int adLoadMethod;
    public final int adTypeId;
    public final int adPlatformId;
    @NonNull
    public final String amberAppId;
    @NonNull
    public final String amberPlacementId;
    @NonNull
    public final String sdkAppId;
    @NonNull
    public final String sdkPlacementId;
    /**
     * eCPM defaults to 0.0 when the builder never sets it.
     */
    public final double ecpm;
    @Nullable
    public final AbsAdOptions adOptions;
    @Nullable
    public final Object extras;

    /**
     * Copies the builder field by field. The config keeps the same adOptions and extras objects
     * the builder holds, not copies of them.
     */
    public BaseAdConfig(Builder builder) {
        this.configId = builder.configId;
        this.adStep = builder.adStep;
        this.adLoadMethod = builder.adLoadMethod;
        this.adTypeId = builder.adTypeId;
        this.adPlatformId = builder.adPlatformId;
        this.amberAppId = builder.amberAppId;
        this.amberPlacementId = builder.amberPlacementId;
        this.sdkAppId = builder.sdkAppId;
        this.sdkPlacementId = builder.sdkPlacementId;
        this.ecpm = builder.ecpm;
        this.adOptions = builder.adOptions;
        this.extras = builder.extras;
    }

    /**
     * T must be the subclass's own builder type. Each setter returns (T) this through an unchecked
     * cast, which only holds if the subclass declares itself as T, as Banner's Builder<Builder,
     * BannerAdConfig> does.
     */
    public abstract static class Builder<T, F extends BaseAdConfig> implements AdConfigBuilder<T> {

        //配置id
        private String configId;
        //广告地址位ID
        private String amberAppId;
        private String amberPlacementId;
        //sdk广告地址位ID
        private String sdkAppId;
        private String sdkPlacementId;
        //广告形式id
        private int adTypeId;
        //请求广告的层级
        private int adStep;
        /**
         * 广告SDK平台id
         */
        private int adPlatformId;
        /**
         * 加载策略
         */
        private int adLoadMethod;
        //广告ecpm
        private double ecpm;
        //广告拓展字段
        private Object extras;

        private AbsAdOptions adOptions;

        public Builder() {
        }

        /**
         * Every field is copied, including adTypeId. The adOptions and extras references are
         * shared with the source config. Subclass builders overwrite adTypeId afterwards.
         */
        public Builder(@NonNull BaseAdConfig config) {
            this.configId = config.configId;
            this.adStep = config.adStep;
            this.adLoadMethod = config.adLoadMethod;
            this.adTypeId = config.adTypeId;
            this.adPlatformId = config.adPlatformId;
            this.amberAppId = config.amberAppId;
            this.amberPlacementId = config.amberPlacementId;
            this.sdkAppId = config.sdkAppId;
            this.sdkPlacementId = config.sdkPlacementId;
            this.ecpm = config.ecpm;
            this.adOptions = config.adOptions;
            this.extras = config.extras;
        }

        /**
         * The setters are final so subclasses cannot change how base fields are stored; adOptions
         * is the only setter left overridable.
         */
        @Override
        public final T adLoadMethod(int loadMethod) {
            this.adLoadMethod = loadMethod;
            return (T) this;
        }

        @Override
        public final T ecpm(double ecpm) {
            this.ecpm = ecpm;
            return (T) this;
        }

        @Override
        public final T sdkPlacementId(@NonNull String sdkPlacementId) {
            this.sdkPlacementId = sdkPlacementId;
            return (T) this;
        }

        @Override
        public final T amberPlacementId(@NonNull String amberPlacementId) {
            this.amberPlacementId = amberPlacementId;
            return (T) this;
        }

        @Override
        public final T sdkAppId(@NonNull String sdkAppId) {
            this.sdkAppId = sdkAppId;
            return (T) this;
        }

        @Override
        public final T amberAppId(@NonNull String amberAppId) {
            this.amberAppId = amberAppId;
            return (T) this;
        }


        @Override
        public final T adStep(int adStep) {
            this.adStep = adStep;
            return (T) this;
        }

        @Override
        public final T adTypeId(int adTypeId) {
            this.adTypeId = adTypeId;
            return (T) this;
        }

        @Override
        public final T adPlatformId(int adPlatformId) {
            this.adPlatformId = adPlatformId;
            return (T) this;
        }

        @Override
        public final T configId(String configId) {
            this.configId = configId;
            return (T) this;
        }

        /**
         * Not final, unlike the other setters, so a subclass builder may override how options are
         * accepted.
         */
        @Override
        public T adOptions(AbsAdOptions adOptions) {
            this.adOptions = adOptions;
            return (T) this;
        }

        @Override
        public final T extras(Object extras) {
            this.extras = extras;
            return (T) this;
        }

        /**
         * Each concrete builder returns its own config type F, passing itself to the private
         * subclass constructor.
         */
        public abstract F build();

    }
}
