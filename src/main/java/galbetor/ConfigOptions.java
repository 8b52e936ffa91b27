package galbetor;

public class ConfigOptions extends AdInfo2 {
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

    public static final class Builder extends AdInfo2.AdInfoBuilder<Builder, ConfigOptions> {
        Builder() {
        }

        public ConfigOptions build() {
            return new ConfigOptions(this);
        }
    }
}
