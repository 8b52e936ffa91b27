/*
 * Singleton ActivityStarter that opens vendor security-center screens through explicit component
 * intents. Each launch goes through the caller's startActivityForRequest with a request code, so
 * the result returns to that caller. start targets a permission manager screen,
 * openFloatWindowSettings targets a floating-window list in a different package, and isOppo checks
 * the device manufacturer.
 */
package galbetor;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.ComponentName;
import android.content.Intent;

public final class PermissionLauncher extends ActivityStarter {
    public static final PermissionLauncher instance = new PermissionLauncher();

    private PermissionLauncher() {
    }

    @Override
    public void start(PermissionAwareActivity starter, int requestCode) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        Intent intent = new Intent();
        // Only this launch passes the caller's package, under the packageName extra; the
        // floating-window intent carries no extras.
        intent.putExtra("packageName", starter.getPackageName());
        intent.setComponent(
                new ComponentName(
                        "com.color.safecenter",
                        "com.color.safecenter.permission.PermissionManagerActivity"
                )
        );
        starter.startActivityForRequest(intent, requestCode);
    }

    public void openFloatWindowSettings(PermissionAwareActivity starter, int requestCode) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        Intent intent = new Intent();
        intent.setComponent(
                new ComponentName(
                        "com.coloros.safecenter",
                        "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"
                )
        );
        starter.startActivityForRequest(intent, requestCode);
    }

    public boolean isOppo() {
        // Matching is case-sensitive, since ignoreCase is false, against the string from
        // getManufacturerUpper, so the pattern must stay upper case.
        return StringsKt.contains(DeviceRomUtils.getManufacturerUpper(), "OPPO", false);
    }
}
