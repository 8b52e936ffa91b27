package galbetor;

import com.lanbelor.ads.data.FlowAdData;

/**
 * The common settings of one ad of the request chain as the factory first builds them from the
 * server config; the type-specific settings (native, interstitial, banner slot) are built from
 * it.
 */
public class AdBuilder extends Settings2 {
    public final String originLoadMethod;

    private AdBuilder(Builder builder) {
        super(builder);
        this.originLoadMethod = builder.originLoadMethod;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The setters name the fields as the server config knows them; each one sets the common
     * field that AdItem2 reads back. The test-force values go to the flags.
     */
    public static final class Builder extends Settings2.SettingsBuilder {
        private String originLoadMethod;

        Builder() {
        }

        public Builder setConfigId(String configId) {
            setSubtitle(configId);
            return this;
        }

        public Builder setFormat(int adType) {
            setRows(adType);
            return this;
        }

        public Builder setOriginLoadMethod(String originLoadMethod) {
            this.originLoadMethod = originLoadMethod;
            return this;
        }

        public Builder setLoadMethod(int loadMethod) {
            setColumns(loadMethod);
            return this;
        }

        public Builder setPlatform(int platform) {
            setDepth(platform);
            return this;
        }

        /**
         * The id of the request the ad belongs to.
         */
        public Builder setSessionId(String sessionId) {
            setTitle(sessionId);
            return this;
        }

        /**
         * The app's own placement (unit) the chain was configured for.
         */
        public Builder setUnitId(String unitId) {
            setTag(unitId);
            return this;
        }

        /**
         * The ad network's app id.
         */
        public Builder setAppId(String appId) {
            setSummary(appId);
            return this;
        }

        /**
         * The ad network's placement id.
         */
        public Builder setPlacementId(String placementId) {
            setDetail(placementId);
            return this;
        }

        public Builder setEcpm(double ecpm) {
            setRatio(ecpm);
            return this;
        }

        public Builder setCacheConfig(AdCacheConfig cacheConfig) {
            setKind(cacheConfig);
            return this;
        }

        public Builder setFlowData(FlowAdData flowData) {
            setPayload(flowData);
            return this;
        }

        public Builder setTestForce(boolean testForce) {
            setEnabled(testForce);
            return this;
        }

        public Builder setForceLoadSuccessDelay(long delay) {
            setDelay(delay);
            return this;
        }

        public Builder setForceLoadSuccess2Failure(boolean toFailure) {
            setVisible(toFailure);
            return this;
        }

        public AdBuilder build() {
            return new AdBuilder(this);
        }
    }
}
