/*
 * An abstract base whose no-argument constructor is private and passes null to
 * NonInstantiableBase.
 */
package galbetor;

public abstract class RestrictedBase extends NonInstantiableBase {
    private RestrictedBase() {
        super(null);
    }
    /**
     * Ignores its argument and delegates to the private constructor.
     */
    public RestrictedBase(ReservedSlot80 defaultConstructorMarker ) {
        this();
    }
}
