/*
 * Immutable wrapper around one ad unit identifier string, which must be non-null at construction.
 */
package galbetor;

public final class AdUnitId {

    private final String unitId;

    public AdUnitId(String unitId) {
        Intrinsics.checkNotNullParameter(unitId, "unitId");
        this.unitId = unitId;
    }

    public final String getUnitId() {
        return unitId;
    }
}
