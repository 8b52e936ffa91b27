/*
 * Opens a settings screen chosen by the ROM type code from DeviceRomUtils, using a dedicated
 * launcher for each known code. Any Throwable from that path makes launchSettings call
 * DeviceRomUtils.openAppSettings with the same request code instead. This includes the
 * NotFoundException thrown for an unlisted code and the NullPointerException raised when the
 * wrapper holds no Activity.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;

public final class SettingsIntentLauncher {
   public static final void launchSettings(PermissionAwareActivity activity, int requestCode) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");

      try {
         launchSettingsByType(activity, requestCode);
      } catch (Throwable e) {
         // Falls back to the generic settings screen when the ROM-specific launch fails.
         DeviceRomUtils.openAppSettings(activity, requestCode);
      }

   }

   private static final void launchSettingsByType(PermissionAwareActivity activity, int requestCode) throws Throwable {
      int romType = DeviceRomUtils.getRomVersionCode();
      // A wrapper without an Activity throws here, before any launcher runs, and the caller then
      // takes the fallback.
      if (activity.getActivity() == null) {
         Intrinsics.throwNpe();
      }
      switch (romType) {
         case 1:
            GenericSettingsLauncher.INSTANCE.start(activity, requestCode);
            break;
         case 3:
            PermissionLauncher.instance.openFloatWindowSettings(activity, requestCode);
            break;
         case 4:
            OverlayIntentLauncherC.instance.start(activity, requestCode);
            break;
         case 5:
            MiuiPermissionHelper.INSTANCE.start(activity, requestCode);
            break;
         case 7:
            LetvPermissionLauncher.instance.start(activity, requestCode);
            break;
         case 9:
            SamsungDeviceCheck.INSTANCE.start(activity, requestCode);
            break;
         case 10:
            CtaLauncher.INSTANCE.startCtaActivity(activity, requestCode);
            break;
         case 11:
            AccessLockSettingsLauncher.INSTANCE.start(activity, requestCode);
            break;
         // Codes 2, 6, 8 and any other unlisted value end up here, and the thrown exception sends
         // the caller to the generic settings screen.
         default:
            throw new Resources.NotFoundException();
      }

   }
}
