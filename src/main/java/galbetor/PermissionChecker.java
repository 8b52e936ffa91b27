package galbetor;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Contract for checking and requesting runtime permissions. Each call carries the caller's request
 * code, and requests also take a request type.
 */
public interface PermissionChecker {
    int getDeniedCount();
    boolean hasPermissions(@NonNull Context context, String[] permissions,
                           int permissionRequestCode);

    boolean shouldShowRationale();

    boolean hasPermission(@NonNull Context context, String permission, int permissionRequestCode);

    BaseScope requestPermissions(ActivityStarter activityStarter, String[] permissions,
                                         int permissionRequestCode, int requestType);

    int checkPermissions(BaseDialogHelper permissionListener, String[] permissions, int permissionRequestCode);

}
