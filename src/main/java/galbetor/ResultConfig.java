package galbetor;

/**
 * Settings of a rewarded ad: like GuidePopup for interstitials, the builder fixes rows to 4.
 */
public class ResultConfig extends Settings2 {

    private ResultConfig(ResultConfigBuilder builder) {
        super(builder);
    }

    /**
     * The builder starts from the given settings with four rows; build is the only way to create
     * an instance.
     */
    public static ResultConfigBuilder newBuilder(Settings2 settings) {
        return new ResultConfigBuilder(settings);
    }

    public static final class ResultConfigBuilder extends SettingsBuilder {
        ResultConfigBuilder(Settings2 settings) {
            super(settings);
            setRows(4);
        }

        public ResultConfig build() {
            return new ResultConfig(this);
        }
    }

}
