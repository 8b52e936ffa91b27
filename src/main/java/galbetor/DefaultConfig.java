package galbetor;

public final class DefaultConfig extends AdGroupWrapper {
    public DefaultConfig() {
        // Uses the shared AdGroupConfig default unit ID and fun group; both boolean options are
        // false.
        super(AdGroupConfig.instance.getDefaultUnitId(), AdGroupConfig.instance.getFunGroup(), false, false, 12, null);
    }
}
