/*
 * Checks that the starter is non-null, then has DeviceRomUtils open the app settings screen with
 * the given request code.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

public class ActivityStarter {

    public void start(PermissionAwareActivity starter, int requestCode) throws Throwable {
        Intrinsics.checkParameterIsNotNull(starter, "starter");
        DeviceRomUtils.openAppSettings(starter, requestCode);
    }
}
