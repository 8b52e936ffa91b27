package galbetor;

public final class PermissionScheduler2 extends BaseScheduler {
  private final Function3<PermissionAwareActivity, String[], Integer, RestrictedBase> scheduler;

  public PermissionScheduler2(
      Function3<? super PermissionAwareActivity, ? super String[], ? super Integer, ? extends RestrictedBase> scheduler) {
    super(null);
    Intrinsics.OooO0oO(scheduler, "scheduler");
    // The cast drops the wildcards so the function can be invoked with exact argument types.
    this.scheduler = (Function3<PermissionAwareActivity, String[], Integer, RestrictedBase>) scheduler;
  }

  /**
   * Delegates straight to the scheduler and passes requestCode through unchanged.
   */
  public final RestrictedBase runWithPermissions(final PermissionAwareActivity t, final String[] permissions,
      final int requestCode) {
    Intrinsics.OooO0oO(t, "t");
    Intrinsics.OooO0oO(permissions, "permissions");
    return scheduler.invoke(t, permissions, requestCode);
  }
}
