/*
 * Describes the request for exemption from battery optimizations by registering three lambdas with
 * the base class: one that matches a request, one that checks the current state, and one that
 * opens the system dialog.
 */
package app.arch.permissions

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

internal class BackgroundRunPermission : PermissionBase("backgroundRun", 60) {

    override fun getDefaultFlags(): Int = super.getDefaultFlags() or 0x200

    init {
        // Matches only a request of exactly one permission, REQUEST_IGNORE_BATTERY_OPTIMIZATIONS;
        // a list holding it plus any other permission is not matched.
        setGrantedCallback { context, permissions, _ ->
            permissions.size == 1 && permissions.contains(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        }
        setDeniedCallback { context, _, _ ->
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

            // Battery optimization exemption exists only from API 23, so older devices count as
            // already exempt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                powerManager.isIgnoringBatteryOptimizations(context.packageName)
            else
                true
        }
        setScheduler { activity, _, _, requestCode ->
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:" + activity.getPackageName())
            activity.startActivityForResult2(intent, requestCode)
        }
    }
}
