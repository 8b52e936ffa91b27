/*
 * Empty singleton whose private constructor leaves INSTANCE as its only object.
 */
package app.arch.permissions;

public final class PermissionBuilder {
    public static final PermissionBuilder INSTANCE = new PermissionBuilder();

    private PermissionBuilder() {
    }
}
