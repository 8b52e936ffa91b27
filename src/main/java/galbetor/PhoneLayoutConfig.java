package galbetor;

/**
 * Same as TabletLayoutConfig, except the ad unit and that it loads through the ad manager.
 */
public final class PhoneLayoutConfig extends AdController3 {
    public PhoneLayoutConfig() {
        super(
            AdShowController.INSTANCE.getAD_UNIT_ID_27388(),
            AdShowController.INSTANCE.getGROUP_FUN(),       // funGroup
            true
        );
    }
}
