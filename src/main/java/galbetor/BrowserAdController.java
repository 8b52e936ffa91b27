/*
 * Ad controller fixed to the browser ad unit ID and browser group.
 */
package galbetor;

public final class BrowserAdController extends AdController3 {
    public BrowserAdController() {
        super(AdShowController.INSTANCE.getAD_UNIT_ID_27387(), AdShowController.INSTANCE.getGROUP_BROWSER(),
                true);
    }
}
