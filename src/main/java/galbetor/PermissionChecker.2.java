package galbetor;

import android.content.Context;

public final class PermissionChecker {
   public static final PermissionChecker2 getDefaultScheduler() {
      return PermissionManager.INSTANCE.getRequestQueue();
   }

   /**
    * A requestCode of 0 does a plain grant check. Any other code goes to
    * PermissionUtils.checkPermission along with the code. A null context or permissions throws
    * first.
    */
   public static final boolean checkPermission(Context context, int requestCode, String permissions) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(permissions, "permissions");
      return requestCode == 0 ? PermissionUtils.isPermissionGranted(context, permissions)
        : PermissionUtils.checkPermission(context, permissions, requestCode);
   }

   public static final boolean checkPermissions(Context context, int requestCode, String... permissions) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(permissions, "permissions");
      return PermissionUtils.checkPermissions(context, permissions, requestCode);
   }
}
