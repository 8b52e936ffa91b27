package galbetor;

import androidx.annotation.Nullable;

public class ConfigOptions extends AdInfo2 {
    /**
     * What an AdManager request reports when it starts (or fails to start): the ad type, the app's
     * own app and unit ids, the server config id and the load method (-1 when no config was
     * loaded). The request item the app passed in is kept as requestBase.
     */
    public final int adType;
    public final String appId;
    public final String unitId;
    public final String configId;
    public final int loadMethod;
    public final String originLoadMethod;

    /**
     * Instances are created only through Builder.build(), and the Builder constructor is
     * package-private.
     */
    private ConfigOptions(Builder builder) {
        super(builder);
        this.adType = builder.adType;
        this.appId = builder.appId;
        this.unitId = builder.unitId;
        this.configId = builder.configId;
        this.loadMethod = builder.loadMethod;
        this.originLoadMethod = builder.originLoadMethod;
    }


    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder extends AdInfo2.AdInfoBuilder<Builder, ConfigOptions> {
        private int adType;
        private String appId;
        private String unitId;
        private String configId;
        private int loadMethod;
        private String originLoadMethod;

        Builder() {
        }

        public Builder setAdType(int adType) {
            this.adType = adType;
            super.setAdType(adType);
            return this;
        }

        /**
         * The app's own app id (the AdManager's ad key).
         */
        public Builder setAdKey(String adKey) {
            this.appId = adKey;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            this.unitId = adUnitId;
            return this;
        }

        /** The app's own unit the chain was configured for. */
        public Builder setUnitId(String unitId) {
            return setAdUnitId(unitId);
        }

        public Builder setConfigId(String configId) {
            this.configId = configId;
            return this;
        }

        public Builder setLoadMethod(int loadMethod) {
            this.loadMethod = loadMethod;
            return this;
        }

        public Builder setOriginLoadMethod(String originLoadMethod) {
            this.originLoadMethod = originLoadMethod;
            return this;
        }

        public Builder setCurrentAd(@Nullable RequestBase currentAd) {
            return setRequestBase(currentAd);
        }

        public ConfigOptions build() {
            return new ConfigOptions(this);
        }
    }
}
