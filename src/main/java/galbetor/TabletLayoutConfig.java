package galbetor;

/**
 * Same as PhoneLayoutConfig, except the first flag is false and the count is 12.
 */
public final class TabletLayoutConfig extends AdController3 {
    public TabletLayoutConfig() {
        super(
            AdShowController.INSTANCE.getAdUnitId27188(),
            AdShowController.INSTANCE.getFunGroup(),       // funGroup
            false,
            false,
            12, 
            null
        );
    }
}
