package galbetor;

/**
 * Each instance takes its unit id and group from AdGroupConfig when it is constructed.
 */
public final class DefaultPolicy extends AdGroupWrapper {
    public DefaultPolicy() {
        super(AdGroupConfig.INSTANCE.getUnitId27388(), AdGroupConfig.INSTANCE.getFunGroup(), true, false);
    }
}
