/*
 * DelegatingView base that takes a GuidePopup as its configuration and adds nothing more.
 */
package galbetor;

public abstract class AdapterBase extends DelegatingView {
    protected AdapterBase(AdRequestManager adContext, GuidePopup controllerData) {
        super(adContext, controllerData);
    }
}
