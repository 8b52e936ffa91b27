package galbetor;

public final class DefaultAdConfig extends AdController3 {
	/**
	 * An ad controller bound to AdShowController's browser group and unit, with the remaining
	 * arguments fixed.
	 */
	public DefaultAdConfig() {
		super(AdShowController.INSTANCE.getAdUnitId27368(), AdShowController.INSTANCE.getBrowserGroup(),
				true, false, 8, null);
	}
}
