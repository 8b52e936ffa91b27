package galbetor;

public final class DefaultAdConfig extends AdController3 {
	/**
	 * An ad controller bound to AdGroupConfig's browser group and unit, with the remaining
	 * arguments fixed.
	 */
	public DefaultAdConfig() {
		super(AdGroupConfig.INSTANCE.getUnitId27368(), AdGroupConfig.INSTANCE.getBrowserGroup(),
				true, false);
	}
}
