/*
 * A Settings2 config that adds a priority and an origin load method and is created only through
 * IntAdConfigBuilder. builder starts a fresh builder, builderFrom seeds one from an existing
 * config, and build hands the builder to the private constructor, which reads both extra fields.
 * Most other setters write common Settings2 fields under request-chain names.
 */
package galbetor;

public class IntAdConfig extends Settings2 {
    public final int priority;
    public final String originLoadMethod;

    private IntAdConfig(IntAdConfigBuilder intAdConfigBuilder) {
        super(intAdConfigBuilder);
        this.priority = intAdConfigBuilder.priority;
        this.originLoadMethod = intAdConfigBuilder.originLoadMethod;
    }

    public static IntAdConfigBuilder builder() {
        return new IntAdConfigBuilder();
    }

    /**
     * Only IntAdConfig and AdBuilder inputs are accepted, and any other Settings2 throws
     * IllegalArgumentException. Only priority is carried over from an IntAdConfig, so
     * originLoadMethod starts null and must be set again.
     */
    public static IntAdConfigBuilder builderFrom(Settings2 baseAdConfig) {
        IntAdConfigBuilder intAdConfigBuilder = new IntAdConfigBuilder(baseAdConfig);
        if (baseAdConfig instanceof IntAdConfig) {
            intAdConfigBuilder.setPriority(((IntAdConfig) baseAdConfig).priority);
            return intAdConfigBuilder;
        } else if (baseAdConfig instanceof AdBuilder) {
            return intAdConfigBuilder;
        } else {
            throw new IllegalArgumentException(String.format("Don't support BaseAdConfig:%s", baseAdConfig));
        }
    }

    public static final class IntAdConfigBuilder extends Settings2.SettingsBuilder {
        private int priority;
        private String originLoadMethod;

        IntAdConfigBuilder() {
            super();
            // Rows is the same field that setAdType writes, so an ad type that is never set reads
            // back as 2.
            super.setRows(2);
        }

        IntAdConfigBuilder(Settings2 baseAdConfig) {
            super(baseAdConfig);
            // Runs after the base copy, so whatever rows value came from the source config is
            // overwritten with 2 unless setAdType is called afterwards.
            super.setRows(2);
        }

        public IntAdConfigBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        // The setters below name the fields as the request chain knows them; each one sets the
        // common field that AdItem2 reads back (as AdSessionConfig's do). The app and placement
        // ids keep the common builder's meaning (the platform SDK's ids).
        public IntAdConfigBuilder setConfigId(String configId) {
            setSubtitle(configId);
            return this;
        }

        public IntAdConfigBuilder setStep(int step) {
            setLimit(step);
            return this;
        }

        /**
         * Stored only on this builder, never passed to a common setter; the constructor reads it
         * straight into the config's own field.
         */
        public IntAdConfigBuilder setOriginLoadMethod(String originLoadMethod) {
            this.originLoadMethod = originLoadMethod;
            return this;
        }

        public IntAdConfigBuilder setLoadMethod(int loadMethod) {
            setColumns(loadMethod);
            return this;
        }

        public IntAdConfigBuilder setAdType(int adType) {
            setRows(adType);
            return this;
        }

        public IntAdConfigBuilder setPlatform(int platform) {
            setDepth(platform);
            return this;
        }

        @Override
        public IntAdConfigBuilder setAppId(String appId) {
            super.setAppId(appId);
            return this;
        }

        @Override
        public IntAdConfigBuilder setPlacementId(String placementId) {
            super.setPlacementId(placementId);
            return this;
        }

        public IntAdConfigBuilder setUnitId(String unitId) {
            setDetail(unitId);
            return this;
        }

        public IntAdConfigBuilder setRequestId(String requestId) {
            setTitle(requestId);
            return this;
        }

        public IntAdConfig build() {
            return new IntAdConfig(this);
        }
    }
}
