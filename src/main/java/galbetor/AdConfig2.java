package galbetor;

public class AdConfig2 extends Settings2 {
    public final ViewStyle settings;
    public final String originLoadMethod;

    private AdConfig2(AdConfig2.Builder builder) {
        super(builder);
        this.settings = builder.settings;
        this.originLoadMethod = builder.originLoadMethod;
    }

    public static AdConfig2.Builder newBuilder() {
        return new AdConfig2.Builder();
    }

    /**
     * Only another AdConfig2 supplies settings. The factory's base config (AdBuilder) or a
     * GuidePopup leaves settings null for the caller to set, and any other type throws.
     */
    public static AdConfig2.Builder fromBaseConfig(Settings2 baseAdConfig) {
        AdConfig2.Builder builder = null;
        builder = new AdConfig2.Builder(baseAdConfig);
        if (baseAdConfig instanceof AdConfig2) {
            builder.setSettings(((AdConfig2)baseAdConfig).settings);
        }
        else if (baseAdConfig instanceof GuidePopup || baseAdConfig instanceof AdBuilder) {

        }
        else {
            throw new IllegalArgumentException(String.format("Don't support BaseAdConfig:%s", new Object[]{baseAdConfig}));
        }

        return builder;
    }

    public static final class Builder extends Settings2.SettingsBuilder {
        private ViewStyle settings;
        private String originLoadMethod;

        Builder() {
            // Both constructors force rows to 1. For a copied config, this replaces whatever row
            // count the base held.
            super.setRows(1);
        }

        Builder(Settings2 baseAdConfig) {
            super(baseAdConfig);
            super.setRows(1);
        }

        public AdConfig2 build() {
            return new AdConfig2(this);
        }

        public AdConfig2.Builder setSettings(ViewStyle style) {
            this.settings = style;
            return this;
        }

        // The setters below name the fields as the request chain knows them; each one sets the
        // common field that AdItem2 reads back (as AdSessionConfig's do). The app and placement
        // ids keep the common builder's meaning (the platform SDK's ids).
        public AdConfig2.Builder setConfigId(String configId) {
            setSubtitle(configId);
            return this;
        }

        public AdConfig2.Builder setStep(int step) {
            setLimit(step);
            return this;
        }

        public AdConfig2.Builder setOriginLoadMethod(String originLoadMethod) {
            this.originLoadMethod = originLoadMethod;
            return this;
        }

        public AdConfig2.Builder setLoadMethod(int loadMethod) {
            setColumns(loadMethod);
            return this;
        }

        public AdConfig2.Builder setAdType(int adType) {
            setRows(adType);
            return this;
        }

        public AdConfig2.Builder setPlatform(int platform) {
            setDepth(platform);
            return this;
        }

        @Override
        public AdConfig2.Builder setAppId(String appId) {
            super.setAppId(appId);
            return this;
        }

        @Override
        public AdConfig2.Builder setPlacementId(String placementId) {
            super.setPlacementId(placementId);
            return this;
        }

        public AdConfig2.Builder setUnitId(String unitId) {
            setDetail(unitId);
            return this;
        }

        public AdConfig2.Builder setRequestId(String requestId) {
            setTitle(requestId);
            return this;
        }
    }
}
