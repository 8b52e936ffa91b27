package galbetor;

public class ConfigOptions extends AdConfig {
    /**
     * Instances are created only through Builder.build(), and the Builder constructor is
     * package-private.
     */
    private ConfigOptions(Builder builder) {
        super(builder);
    }


    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder extends AdConfig.AdInfoBuilder<Builder, ConfigOptions> {
        Builder() {
        }

        public ConfigOptions build() {
            return new ConfigOptions(this);
        }
    }
}
