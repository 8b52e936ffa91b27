/*
 * Ad configuration that adds an ItemStyle of ad settings to the AdInfo2 fields and is built only
 * through its nested Builder, whose constructors fix width at 1. builderFrom seeds a Builder from
 * an AdConfig with its settings included, or from a ConfigOptions with the settings left for the
 * caller, and rejects any other AdInfo2.
 */
package galbetor;

import androidx.annotation.NonNull;

public class AdConfig extends AdInfo2 {

    @NonNull
    public final ItemStyle adSettings;

    private AdConfig(Builder builder) {
        super(builder);
        adSettings = builder.adSettings;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * 支持AdConfig和ConfigOtions，对应的Builder完成Builder的传递
     */
    public static Builder builderFrom(@NonNull AdInfo2 info) {
        Builder builder = new Builder(info);
        if(info instanceof AdConfig) {
            builder.setAdSettings(((AdConfig) info).adSettings);
        }
        else if(!(info instanceof ConfigOptions)) {
            throw new IllegalArgumentException(String.format("Don't support BaseAdConfig:%s", info));
        }
        return builder;
    }

    public static final class Builder extends AdInfo2.AdInfoBuilder<Builder, AdConfig> {

        @NonNull
        private ItemStyle adSettings;

        /**
         * Both constructors default the ad type (width) to 1, native.
         */
        Builder() {
            setWidth(1);
        }

        Builder(@NonNull AdInfo2 adInfo) {
            super(adInfo);
            // This runs after super(adInfo), so 1 takes precedence over the source's type.
            setWidth(1);
        }

        public AdConfig build() {
            return new AdConfig(this);
        }

        public Builder setAdSettings(ItemStyle itemStyle) {
            adSettings = itemStyle;
            return this;
        }
    }

}
