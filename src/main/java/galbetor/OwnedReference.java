/*
 * Keeps the OwnerHandle given at construction and returns it as the scope. isActive is false on
 * every call, and toString uses Object's default form.
 */
package galbetor;

/**
 * Holds an owner handle; never reports itself active.
 */
final class OwnedReference implements ActiveTask {
    private final OwnerHandle owner;

    public OwnedReference(OwnerHandle owner) {
        this.owner = owner;
    }

    @Override
    public OwnerHandle getScope() {
        return this.owner;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
