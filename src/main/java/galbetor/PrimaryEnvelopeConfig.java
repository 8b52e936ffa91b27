/*
 * An AdGroupWrapper fixed to unit id 27387 and the browser group, with flags true and false.
 */
package galbetor;

public final class PrimaryEnvelopeConfig extends AdGroupWrapper {
    public PrimaryEnvelopeConfig() {
        super(
                AdGroupConfig.INSTANCE.getUnitId27387(),
                AdGroupConfig.INSTANCE.getBrowserGroup(),
                true,
                false
        );
    }
}
