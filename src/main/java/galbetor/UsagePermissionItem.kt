/*
 * Sets up a permission option for usage-stats access. It applies only to a request for exactly the
 * PACKAGE_USAGE_STATS permission and checks the grant through app ops. To ask for access, it opens
 * the usage-access settings screen with the caller's request code.
 */
package galbetor

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process
import android.provider.Settings

class UsagePermissionItem : DefaultOption(
    name = "Usage",
    priority = 60
) {
    init {
        setCheckBlock { _, permissions, _ ->
            permissions.size == 1 && permissions[0] == Manifest.permission.PACKAGE_USAGE_STATS
        }
        setPermissionCheck { context, _, _ ->
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val mode = appOps.checkOpNoThrow(
                "android:get_usage_stats", Process.myUid(), context.packageName
            )
            // When app ops reports the default mode, the result falls back to the manifest
            // permission check. Otherwise only MODE_ALLOWED counts as granted.
            if (mode == AppOpsManager.MODE_DEFAULT) {
                context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED
            } else {
                mode == AppOpsManager.MODE_ALLOWED
            }
        }
        setScheduler { holder, _, _, requestCode ->
            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            holder.startActivityForResult(intent, requestCode)
        }
    }
}
