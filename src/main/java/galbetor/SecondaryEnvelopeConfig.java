/*
 * An AdGroupWrapper fixed to unit id 27368 and the browser group, with flags true and false.
 */
package galbetor;

public final class SecondaryEnvelopeConfig extends AdGroupWrapper {
    public SecondaryEnvelopeConfig() {
        super(
                AdGroupConfig.INSTANCE.getUnitId27368(),
                AdGroupConfig.INSTANCE.getBrowserGroup(),
                true,
                false
        );
    }
}
