/*
 * Starts one fixed system settings activity through the caller-supplied starter and reports
 * whether the manufacturer is LG; the private constructor leaves INSTANCE as the only instance.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.ComponentName;
import android.content.Intent;

/**
 * Opens the access lock summary page of the system settings for the starter's package.
 */
public final class AccessLockSettingsLauncher extends ActivityStarter {

    public static final AccessLockSettingsLauncher INSTANCE = new AccessLockSettingsLauncher();

    private AccessLockSettingsLauncher() {
    }

    @Override
    public void start(PermissionAwareActivity starter, int requestCode) {
        Intrinsics.checkParameterIsNotNull(starter, "starter");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.putExtra("packageName", starter.getPackageName());
        // An explicit component sends the intent straight to that settings activity, and the
        // request code passes through unchanged so the starter can match the result.
        intent.setComponent(new ComponentName(
                "com.android.settings",
                "com.android.settings.Settings$AccessLockSummaryActivity"));
        starter.startActivityForRequest(intent, requestCode);
    }

    public boolean isLgDevice() {
        return Intrinsics.areEqual(DeviceRomUtils.getManufacturerUpper(), "LG");
    }

}
