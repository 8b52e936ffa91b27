/*
 * Single PermissionActionBase subclass object, built with a null argument and exposed as INSTANCE.
 */
package app.arch.permissions;

public final class PermissionFailure extends PermissionActionBase {
    public static final PermissionFailure INSTANCE = new PermissionFailure();

    private PermissionFailure() {
        super(null);
    }
}
