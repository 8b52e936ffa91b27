package galbetor;

public class IntAdConfig extends Settings2 {
    public final int priority;

    private IntAdConfig(IntAdConfigBuilder intAdConfigBuilder) {
        super(intAdConfigBuilder);
        this.priority = intAdConfigBuilder.priority;
    }

    public static IntAdConfigBuilder builder() {
        return new IntAdConfigBuilder();
    }

    /**
     * Priority is copied only from an IntAdConfig. An AdBuilder source leaves priority at 0, and
     * any other type throws IllegalArgumentException.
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

        /**
         * Both constructors set ad type 2 after the super call, replacing any type copied from the
         * source.
         */
        IntAdConfigBuilder() {
            super();
            super.setRows(2);
        }

        IntAdConfigBuilder(Settings2 baseAdConfig) {
            super(baseAdConfig);
            super.setRows(2);
        }

        public IntAdConfigBuilder setPriority(int i) {
            this.priority = i;
            return this;
        }

        public IntAdConfig build() {
            return new IntAdConfig(this);
        }
    }
}
