package galbetor;

/**
 * Same as PhoneLayoutConfig, except the ad unit and that it does not load through the ad manager.
 */
public final class TabletLayoutConfig extends AdController3 {
    public TabletLayoutConfig() {
        super(
            AdShowController.INSTANCE.getAD_UNIT_ID_27188(),
            AdShowController.INSTANCE.getGROUP_FUN(),       // funGroup
            false
        );
    }
}
