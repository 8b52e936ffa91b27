/*
 * Fixes the PlacementSettings constructor arguments: the unit id and group from AdUnitProvider,
 * two false flags, 12 and null.
 */
package galbetor;

public final class DefaultSettings extends PlacementSettings {
    public DefaultSettings() {
        super(AdUnitProvider.INSTANCE.getUnitId27188(), AdUnitProvider.INSTANCE.getFunGroup(), false, false, 12, null);
    }
}
