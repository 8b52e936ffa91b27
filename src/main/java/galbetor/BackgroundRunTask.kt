/*
 * Defines the "backgroundRun" option, which handles the battery-optimization exemption. It matches
 * only a request for exactly that one permission. It counts as granted when PowerManager says the
 * package ignores optimizations, and it requests the exemption by opening the system dialog for
 * this package.
 */
package galbetor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings

class BackgroundRunTask : DefaultOption("backgroundRun", 60) {
    init {
        setCheckBlock { _, permissions, _ ->
            permissions.size == 1 && permissions.contains("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
        }
        setPermissionCheck { context, _, _ ->
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            pm.isIgnoringBatteryOptimizations(context.packageName)
        }
        setScheduler { starter, _, _, requestCode ->
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                data = Uri.parse("package:${starter.packageName}")
            }
            starter.startActivityForResult(intent, requestCode)
        }
    }

    override fun getFlags(): Int {
        // Adds bit 0x200 to the inherited flags.
        return super.getFlags() or 0x200
    }
}
