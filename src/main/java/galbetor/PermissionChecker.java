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
}
