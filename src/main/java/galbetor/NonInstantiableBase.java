package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Subclasses must pass a DefaultConstructorMarker because the no-argument constructor is private.
 */
public abstract class NonInstantiableBase {
    private NonInstantiableBase() {
    }

    public NonInstantiableBase(DefaultConstructorMarker marker) {
        this();
    }
}
