/*
 * Holds one process-wide AdConfig2 in a static field; getConfig returns null until setConfig
 * stores a non-null value.
 */
package galbetor;

public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    private static AdConfig2 config;

    private AppConfig() {
    }

    public final AdConfig2 getConfig() {
        return config;
    }

    public final void setConfig(AdConfig2 adUnitModel) {
        NullChecks.checkNotNullParameter(adUnitModel, "config");
        config = adUnitModel;
    }
}
