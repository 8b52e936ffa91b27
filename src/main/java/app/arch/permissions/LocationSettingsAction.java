/*
 * Single shared SealedPermissionBase, built with a null argument and reachable only via INSTANCE.
 */
package app.arch.permissions;

public final class LocationSettingsAction extends SealedPermissionBase {
    public static final LocationSettingsAction INSTANCE = new LocationSettingsAction();

    private LocationSettingsAction() {
        super(null);
    }
}
