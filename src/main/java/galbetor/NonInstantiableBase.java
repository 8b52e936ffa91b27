package galbetor;

/**
 * Subclasses must pass a ConstructorMarker because the no-argument constructor is private.
 */
public abstract class NonInstantiableBase {
    private NonInstantiableBase() {
    }

    public NonInstantiableBase(ConstructorMarker marker) {
        this();
    }
}
