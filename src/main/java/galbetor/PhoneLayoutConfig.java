package galbetor;

/**
 * Same as TabletLayoutConfig, except the first flag is true and the count is 8.
 */
public final class PhoneLayoutConfig extends AdController3 {
    public PhoneLayoutConfig() {
        super(
            AdShowController.INSTANCE.getAdUnitId27388(),
            AdShowController.INSTANCE.getFunGroup(),       // funGroup
            true,
            false,
            8, 
            null
        );
    }
}
