package galbetor;

/**
 * Settings of a rewarded ad (ad type 4) of the request chain.
 */
public class PlacementConfig extends Settings2 {

    private PlacementConfig(PlacementConfigBuilder builder) {
        super(builder);
    }

    public static PlacementConfigBuilder newBuilder(Settings2 settings) {
        return new PlacementConfigBuilder(settings);
    }

    public static final class PlacementConfigBuilder extends SettingsBuilder {
        PlacementConfigBuilder(Settings2 settings) {
            super(settings);
            setRows(4);
        }

        public PlacementConfig build() {
            return new PlacementConfig(this);
        }
    }
}
