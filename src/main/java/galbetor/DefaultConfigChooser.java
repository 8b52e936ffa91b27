/*
 * Passes AdGroupConfig's open-inner-app unit id and group, plus true and false, to AdGroupWrapper.
 */
package galbetor;

public class DefaultConfigChooser extends AdGroupWrapper {

    public DefaultConfigChooser() {
        super(AdGroupConfig.getOpenInnerAppUnitId(), AdGroupConfig.INSTANCE.getOpenInnerAppGroup(), true, false);
    }
}
