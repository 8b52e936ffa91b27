/*
 * Declares an abstract AdapterBase subclass whose constructor passes both arguments unchanged to
 * super.
 */
package galbetor;

public abstract class AbstractAdAdapter extends AdapterBase {
    protected AbstractAdAdapter(AdRequestManager adContext, GuidePopup controllerData) {
        super(adContext, controllerData);
    }

}
