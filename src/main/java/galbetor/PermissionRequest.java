package galbetor;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.os.Build;

import kotlin.NoWhenBranchMatchedException;

/**
 * Holds optional handlers and a scheduler. Each query either falls back to a fixed answer or
 * throws when its piece is absent, as described on each method.
 */
public class PermissionRequest implements PermissionChecker {
    private String name;
    private int priority;

    private Function3<? super BaseContextPresenter, ? super String[], ? super Integer, Integer> resultHandler;
    private Function3<? super Context, ? super String[], ? super Integer, Boolean> permissionsHandler;
    private Function3<? super Context, ? super String, ? super Integer, Boolean> singlePermissionHandler;
    private BaseScheduler scheduler;

    public PermissionRequest(String name, int priority,
                             Function3<? super Context, ? super String[], ? super Integer, Boolean> permissionsHandler,
                             Function3<? super Context, ? super String, ? super Integer, Boolean> singlePermissionHandler,
                             BaseScheduler scheduler) {
        this.name = name;
        this.priority = priority;
        this.permissionsHandler = permissionsHandler;
        this.singlePermissionHandler = singlePermissionHandler;
        this.scheduler = scheduler;
    }

    // Default-argument constructor: each set bit in defaultsMask replaces the matching argument with its default.
    public PermissionRequest(String name, int priority, Function3 permissionsHandler,
                             Function3 singlePermissionHandler, BaseScheduler scheduler,
                             int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 clears name, 2 zeroes priority, 4 and 8 clear the two handlers, and 0x10 clears
        // the scheduler. For example, a mask of 0x12 keeps name and both handlers but uses
        // priority 0 and no scheduler.
        this((defaultsMask & 1) != 0 ? null : name,
                (defaultsMask & 2) != 0 ? 0 : priority,
                (defaultsMask & 4) != 0 ? null : permissionsHandler,
                (defaultsMask & 8) != 0 ? null : singlePermissionHandler,
                (defaultsMask & 0x10) != 0 ? null : scheduler);
    }

    public String getName() {
        String result = name;
        // A null name falls back to the runtime class's simple name, so a subclass reports its own
        // type.
        if (result == null) {
            result = getClass().getSimpleName();
        }
        return result;
    }

    @Override
    public int getDeniedCount() {
        return priority;
    }

    @Override
    public boolean hasPermissions(Context context, String[] perms, int flags) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(perms, "permissions");
        Function3<? super Context, ? super String[], ? super Integer, Boolean> handler = permissionsHandler;
        // Gives false both when no handler is set and when the handler yields null.
        if (handler != null) {
            Boolean result = handler.invoke(context, perms, flags);
            if (result != null) {
                return result;
            }
        }
        return false;
    }

    @Override
    public boolean shouldShowRationale() {
        // True only for a PermissionScheduler, so a PermissionScheduler2 or a null scheduler gives
        // false.
        return this.scheduler instanceof PermissionScheduler;
    }

    @Override
    public NonInstantiableBase requestPermissions(PermissionAwareActivity t,
                                 String[] permissions,
                                 int requestCode, int flags) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        // Requesting with no scheduler throws. setDefaultScheduler or setScheduler has to run
        // before this.
        if (this.scheduler == null) {
            throw new IllegalArgumentException("scheduler for " + this.getClass().getSimpleName() + '(' + this.getName() + ")'s scheduler is null".toString());
        } else {
            if (this.scheduler instanceof PermissionScheduler) {
                return ((PermissionScheduler)this.scheduler).schedule(t, permissions, requestCode, flags);
            } else if (this.scheduler instanceof PermissionScheduler2) {
                // PermissionScheduler2 gets the request code but not the flags.
                return ((PermissionScheduler2)this.scheduler).runWithPermissions(t, permissions, requestCode);
            } else {
                // Any other BaseScheduler type throws, so a new scheduler type needs its own
                // branch here.
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    public int getDefaultFlags() {
        return 0;
    }

    @Override
    public int checkPermissions(BaseContextPresenter t, String[] permissions, int flags) {
        Integer handlerResult;
        Intrinsics.checkParameterIsNotNull(t, "t");
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        int combinedFlags;
        // Below API 23 with the ROM flag set, bit 4 is forced on. For example, flags 1 become 5
        // and are then OR-ed with getDefaultFlags().
        if ((flags & 4) == 0 && Build.VERSION.SDK_INT < 23 && DeviceRomUtils.hasRomFlag()) {
            combinedFlags = flags | 4;
            combinedFlags |= getDefaultFlags();
        } else {
            combinedFlags = flags | getDefaultFlags();
        }

        flags = combinedFlags;
        if (resultHandler != null) {
            Function3<? super BaseContextPresenter, ? super String[], ? super Integer, Integer> handler = resultHandler;
            handlerResult = handler != null ? handler.invoke(t, permissions, flags) : null;
        } else {
            handlerResult = null;
        }

        // The handler result is OR-ed onto the flags, so it can only add bits. With no handler the
        // result is the flags alone.
        return (handlerResult != null ? handlerResult : 0) | flags;
    }

    @Override
    public boolean hasPermission(Context context, String permission, int flags) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(permission, "permission");
        Function3<? super Context, ? super String, ? super Integer, Boolean> handler = singlePermissionHandler;
        // Unlike hasPermissions, a missing single-permission handler throws instead of returning
        // false.
        if (handler == null) {
            Intrinsics.throwNpe();
        }

        // A null result from the handler also throws when it is unboxed.
        return handler.invoke(context, permission, flags).booleanValue();
    }

    public final void setSinglePermissionHandler(
            Function3<? super Context, ? super String, ? super Integer, Boolean> block
    ) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        this.singlePermissionHandler = block;
    }

    public final void setDefaultScheduler() {
        this.scheduler = PermissionChecks.getChecker();
    }

    public final boolean hasSinglePermissionHandler() {
        return this.singlePermissionHandler != null;
    }

    public final boolean hasPermissionsHandler() {
        return this.permissionsHandler != null;
    }

    public final boolean hasScheduler() {
        return this.scheduler != null;
    }

    /**
     * The receiver is only null-checked. The call always returns SharedInstance2.INSTANCE.
     */
    public final SharedInstance2 setName(SharedInstance2 $this$var, String name) {
        Intrinsics.checkParameterIsNotNull($this$var, "$this$name");
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
        return SharedInstance2.INSTANCE;
    }

    public final void setPermissionsHandler(
            Function3<? super Context, ? super String[], ? super Integer, Boolean> block
    ) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        this.permissionsHandler = block;
    }

    public final SharedInstance2 setPriority(SharedInstance2 $this$var, int priority) {
        Intrinsics.checkParameterIsNotNull($this$var, "$this$priority");
        this.priority = priority;
        return SharedInstance2.INSTANCE;
    }

    public final void setScheduler(ActivityResultFunction<? super PermissionAwareActivity, ? super String[],
            ? super Integer, ? super Integer, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        // Wrapping the block in a PermissionScheduler also makes shouldShowRationale return true.
        this.scheduler = new PermissionScheduler(block);
    }
}
