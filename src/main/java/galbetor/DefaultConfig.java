package galbetor;

public final class DefaultConfig extends AdGroupWrapper {
    public DefaultConfig() {
        // Uses the open-inner-app unit id and the fun group, as the other unhide flows do; both
        // boolean options are false.
        super(AdGroupConfig.getOpenInnerAppUnitId(), AdGroupConfig.INSTANCE.getFunGroup(), false, false);
    }
}
