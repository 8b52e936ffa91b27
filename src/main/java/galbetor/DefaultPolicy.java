package galbetor;

/**
 * Each instance takes its unit id and group from AdGroupConfig.instance when it is constructed.
 */
public final class DefaultPolicy extends AdGroupWrapper {
    public DefaultPolicy() {
        super(AdGroupConfig.instance.getUnitId27388(), AdGroupConfig.instance.getFunGroup(), true, false, 8, null);
    }
}
