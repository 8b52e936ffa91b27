package galbetor;

/**
 * Settings of one banner slot of the request chain: the common settings plus the view style of
 * the ad inside it, its position in the chain and the banner size the request asked for.
 */
public class AdSessionConfig extends Settings2 {
    public final int adType;
    public final ViewStyle adPlacement;
    public final int position;
    public final int bannerSize;
    public final String originLoadMethod;

    private AdSessionConfig(Builder builder) {
        super(builder);
        this.adType = this.rows;
        this.adPlacement = builder.viewStyle;
        this.position = builder.position;
        this.bannerSize = builder.bannerSize;
        this.originLoadMethod = builder.originLoadMethod;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder from(Settings2 settings) {
        Builder builder = new Builder(settings);
        if (settings instanceof AdSessionConfig) {
            AdSessionConfig session = (AdSessionConfig) settings;
            builder.setViewStyle(session.adPlacement)
                    .setPosition(session.position)
                    .setBannerSize(session.bannerSize)
                    .setOriginLoadMethod(session.originLoadMethod);
        }
        return builder;
    }

    /**
     * The cache config as the vector of values it holds, or null when there is none.
     */
    public DoubleVector getVectorData() {
        return kind == null ? null : DoubleVector.fromBase(kind);
    }

    /**
     * The setters name the fields as the request chain knows them; each one sets the common
     * field that AdItem2 reads back (step, ad type, platform, load method, ids).
     */
    public static final class Builder extends Settings2.SettingsBuilder {
        private ViewStyle viewStyle;
        private int position;
        private int bannerSize;
        private String originLoadMethod;

        Builder() {
            super.setRows(2);
        }

        Builder(Settings2 settings) {
            super(settings);
        }

        public Builder setViewStyle(ViewStyle viewStyle) {
            this.viewStyle = viewStyle;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setBannerSize(int bannerSize) {
            this.bannerSize = bannerSize;
            return this;
        }

        public Builder setOriginLoadMethod(String originLoadMethod) {
            this.originLoadMethod = originLoadMethod;
            return this;
        }

        public Builder setConfigId(String configId) {
            setSubtitle(configId);
            return this;
        }

        public Builder setStep(int step) {
            setLimit(step);
            return this;
        }

        public Builder setAdType(int adType) {
            setRows(adType);
            return this;
        }

        public Builder setPlatform(int platform) {
            setDepth(platform);
            return this;
        }

        public Builder setLoadMethod(int loadMethod) {
            setColumns(loadMethod);
            return this;
        }

        public Builder setAppId(String appId) {
            setCategory(appId);
            return this;
        }

        public Builder setPlacementId(String placementId) {
            setTag(placementId);
            return this;
        }

        public Builder setUnitId(String unitId) {
            setDetail(unitId);
            return this;
        }

        public Builder setRequestId(String requestId) {
            setTitle(requestId);
            return this;
        }

        public AdSessionConfig build() {
            return new AdSessionConfig(this);
        }
    }
}
