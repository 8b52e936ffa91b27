/*
 * Contract for checking permissions, requesting them through a PermissionHost, and handling the
 * results, with every call tied to an integer request code.
 */
package app.arch.permissions;

import android.content.Context;

public interface PermissionChecker {
    int getRequestCode();

    boolean checkPermissions(Context context, String[] permissions, int requestCode);

    SealedPermissionBase requestPermissions(PermissionHost host, String[] permissions, int requestCode, int flags);

    int handleResult(ContextPermissionSource source, String[] permissions, int requestCode);

    boolean isPermissionGranted(Context context, String permission, int requestCode);

    boolean isRetryNeeded();

}
