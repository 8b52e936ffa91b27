package galbetor;

public class AdConfig2 extends Settings2 {
    public final ViewStyle settings;

    private AdConfig2(AdConfig2.Builder builder) {
        super(builder);
        this.settings = builder.settings;
    }

    public static AdConfig2.Builder newBuilder() {
        return new AdConfig2.Builder();
    }

    /**
     * Only another AdConfig2 supplies settings. A GuidePopup leaves settings null, and any other
     * type throws.
     */
    public static AdConfig2.Builder fromBaseConfig(Settings2 baseAdConfig) {
        AdConfig2.Builder builder = null;
        builder = new AdConfig2.Builder(baseAdConfig);
        if (baseAdConfig instanceof AdConfig2) {
            builder.setSettings(((AdConfig2)baseAdConfig).settings);
        }
        else if (baseAdConfig instanceof GuidePopup) {

        }
        else {
            throw new IllegalArgumentException(String.format("Don't support BaseAdConfig:%s", new Object[]{baseAdConfig}));
        }

        return builder;
    }

    public static final class Builder extends Settings2.SettingsBuilder {
        private ViewStyle settings;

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
    }
}
