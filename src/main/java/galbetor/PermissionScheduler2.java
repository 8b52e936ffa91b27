/*
 * Adapts a three-argument function into a scheduler: runWithPermissions checks that the activity
 * and permission array are non-null, then passes them with the request code to the stored function
 * and returns its result.
 */
package galbetor;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionScheduler2 extends BaseScheduler {
  private final Function3<PermissionAwareActivity, String[], Integer, RestrictedBase> scheduler;

  public PermissionScheduler2(
      Function3<? super PermissionAwareActivity, ? super String[], ? super Integer, ? extends RestrictedBase> scheduler) {
    super(null);
    Intrinsics.checkNotNullParameter(scheduler, "scheduler");
    // The unchecked cast holds at runtime because the wildcard function accepts these exact
    // argument types and yields a RestrictedBase.
    this.scheduler = (Function3<PermissionAwareActivity, String[], Integer, RestrictedBase>) scheduler;
  }

  public final RestrictedBase runWithPermissions(final PermissionAwareActivity t, final String[] permissions,
      final int requestCode) {
    Intrinsics.checkNotNullParameter(t, "t");
    Intrinsics.checkNotNullParameter(permissions, "permissions");
    return scheduler.invoke(t, permissions, requestCode);
  }
}
