/*
 * Listener that is handed the PermissionChain when permission is granted or denied.
 */
package app.arch.permissions;

public interface PermissionCallback {
    void onPermissionGranted(PermissionChain builder);

    void onPermissionDenied(PermissionChain builder);
}
