/*
 * Configures an option for usage-stats access. It accepts only a request for exactly that one
 * permission. It decides the grant from the app-op mode, falling back to the regular permission
 * check when the mode is default. To let the user grant access, it opens the system usage access
 * settings screen.
 */
package galbetor

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process
import android.provider.Settings

class UsageAccessTask : DefaultOption(
    "Usage", 60) {

    init {
        setCheckBlock { _, permissions, _ ->
            permissions.size == 1 && Manifest.permission.PACKAGE_USAGE_STATS == permissions[0]
        }
        setPermissionCheck { context, _, _ ->
            val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // checkOpNoThrow reports a mode for this app's uid and package instead of throwing.
            val mode = appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName
            )
            // MODE_DEFAULT defers to the regular permission check
            if (mode == AppOpsManager.MODE_DEFAULT) {
                context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) ==
                        PackageManager.PERMISSION_GRANTED
            } else {
                mode == AppOpsManager.MODE_ALLOWED
            }
        }
        // The settings screen returns no grant result, so the state has to be read again with the
        // permission check after the user comes back.
        setScheduler { target, _, _, requestCode ->
            target.startActivityForResult(
                Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode
            )
        }
    }
}
