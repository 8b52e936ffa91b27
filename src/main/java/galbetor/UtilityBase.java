package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Subclasses must pass a DefaultConstructorMarker because the no-argument constructor is private.
 */
public abstract class UtilityBase {
    private UtilityBase() {
    }

    public UtilityBase(DefaultConstructorMarker marker) {
        this();
    }
}
