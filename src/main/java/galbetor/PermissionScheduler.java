/*
 * Wraps a four-argument function and forwards each schedule call to it after null-checking the
 * activity and the permissions.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class PermissionScheduler extends BaseScheduler {
    private final ActivityResultFunction<PermissionAwareActivity, String[], Integer, Integer, Unit> scheduler;

    public PermissionScheduler(ActivityResultFunction<? super PermissionAwareActivity, ? super String[], ? super Integer, ? super Integer, Unit> scheduler) {
        super(null);
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.scheduler = (ActivityResultFunction<PermissionAwareActivity, String[], Integer, Integer, Unit>) scheduler;
    }

    /**
     * requestCode and resultCode pass through unchanged. The wrapped function's Unit result is
     * discarded, and the shared UnitSingleton.instance is returned instead.
     */
    public final NonInstantiableBase schedule(PermissionAwareActivity permissionAwareActivity, String[] permissions, int requestCode, int resultCode) {
        Intrinsics.checkNotNullParameter(permissionAwareActivity, "t");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        scheduler.invoke(permissionAwareActivity, permissions, requestCode, resultCode);
        return UnitSingleton.instance;
    }
}
