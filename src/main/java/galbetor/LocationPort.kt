/*
 * Handles a request only when it is exactly the LOCATION_HARDWARE permission. Below Android O it
 * counts as granted; on later versions it is granted only while the GPS provider is enabled.
 * Otherwise the system location source settings open for a result.
 */
package galbetor

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings

class LocationPort : DefaultOption("LocationPort", 60) {

    init {
        setCheckBlock { _, permissions, _ ->
            permissions.size == 1 && permissions.contains("android.permission.LOCATION_HARDWARE")
        }
        setPermissionCheck { context, _, _ ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                true
            } else {
                val service = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                service.isProviderEnabled("gps")
            }
        }
        setScheduler { starter, _, _, requestCode ->
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            starter.startActivityForResult(intent, requestCode)
        }
    }
}
