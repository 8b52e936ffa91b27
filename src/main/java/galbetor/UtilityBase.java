package galbetor;

/**
 * Subclasses must pass a ConstructorMarker because the no-argument constructor is private.
 */
public abstract class UtilityBase {
    private UtilityBase() {
    }

    public UtilityBase(ConstructorMarker marker) {
        this();
    }
}
