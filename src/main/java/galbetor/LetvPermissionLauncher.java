/*
 * Singleton starter that opens the letvsafe PermissionAndApps screen. It passes the starter's
 * package name as the packageName extra and starts the activity under the given requestCode.
 */
package galbetor;

import android.content.ComponentName;
import android.content.Intent;

public final class LetvPermissionLauncher extends ActivityStarter {

  public static final LetvPermissionLauncher instance = new LetvPermissionLauncher();

  private LetvPermissionLauncher() {
  }

  public boolean isLetvDevice() {
    return kotlin.text.OooOOO.Oooo000(DeviceRomUtils.getManufacturerUpper(), "LETV", false, 2, null);
  }

  @Override
  public void start(PermissionAwareActivity starter, int requestCode) {
    Intrinsics.checkParameterIsNotNull(starter, "starter");
    Intent intent = new Intent();
    intent.putExtra("packageName", starter.getPackageName());
    // An explicit component targets that one activity rather than resolving the intent through
    // intent filters.
    intent.setComponent(new ComponentName("com.letv.android.letvsafe",
        "com.letv.android.letvsafe.PermissionAndApps"));
    starter.startActivityForRequest(intent, requestCode);
  }
}
