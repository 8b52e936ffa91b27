/*
 * Fixed AdController3 preset built from AdShowController's open-inner-app unit id and group,
 * passing true then false.
 */
package galbetor;

public class DefaultDialogConfig extends AdController3 {
    public DefaultDialogConfig() {
        super(
                AdShowController.getOpenInnerAppAdUnitId(),
                AdShowController.INSTANCE.getOpenInnerAppGroup(),
                true,
                false
        );
    }
}
