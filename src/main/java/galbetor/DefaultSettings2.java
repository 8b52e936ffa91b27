/*
 * Ad group wrapper bound to AdGroupConfig's unit id and fun group, with flags true and false.
 */
package galbetor;

import kotlin.Unit;

public final class DefaultSettings2 extends AdGroupWrapper {

    public DefaultSettings2() {
        super(
                AdGroupConfig.INSTANCE.getUnitId27389(),
                AdGroupConfig.INSTANCE.getFunGroup(),
                true,
                false
        );
    }
}
