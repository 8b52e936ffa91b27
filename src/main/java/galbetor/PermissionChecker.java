package galbetor;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static permission checks. The rule contract this file also declared is PermissionPort, which
 * RequestRule implements.
 */
public final class PermissionChecker {
   private PermissionChecker() {
   }

   /**
    * A requestCode of 0 does a plain grant check. Any other code goes to
    * PermissionHelper.hasPermission along with the code. A null context or permissions throws
    * first.
    */
   public static final boolean checkPermission(Context context, int requestCode, String permissions) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(permissions, "permissions");
      return PermissionUtils.hasPermission(context, requestCode, permissions);
   }

   public static final boolean checkPermissions(Context context, int requestCode, String... permissions) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(permissions, "permissions");
      return PermissionUtils.hasAllPermissions(context, requestCode, permissions);
   }
    boolean shouldShowRationale();

    boolean hasPermission(@NonNull Context context, String permission, int permissionRequestCode);

    NonInstantiableBase requestPermissions(ActivityStarter activityStarter, String[] permissions,
                                         int permissionRequestCode, int requestType);

    int checkPermissions(BaseDialogHelper permissionListener, String[] permissions, int permissionRequestCode);

    /**
     * A requestCode of 0 does a plain grant check. Any other code is passed on with the
     * permission.
     */
    static boolean checkPermission(@NonNull Context context, int requestCode, @NonNull String permission) {
        return PermissionUtils.hasPermission(context, requestCode, permission);
    }

    static boolean checkPermissions(@NonNull Context context, int requestCode, @NonNull String... permissions) {
        return PermissionUtils.hasAllPermissions(context, requestCode, permissions);
    }

}
