/*
 * Handles a request made of the WRITE_SETTINGS permission alone. It counts as granted when
 * Settings.System.canWrite is true. Otherwise the app's manage-write-settings screen is opened for
 * a result, falling back to the app details screen when no activity resolves that action.
 */
package galbetor

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

class WriteSettingsPermission : DefaultOption("WriteSettings", 60) {
    init {
        // Exactly one permission is required, so a request that mixes WRITE_SETTINGS with others
        // does not match this option.
        setCheckBlock { _, permissions, _ ->
            permissions.size == 1 && permissions.contains(Manifest.permission.WRITE_SETTINGS)
        }
        setPermissionCheck { context, _, _ ->
            Settings.System.canWrite(context)
        }

        setScheduler { ad, _, _, path ->
            val intent = Intent("android.settings.action.MANAGE_WRITE_SETTINGS")
            intent.data = Uri.parse("package:" + ad.packageName)
            with(ad.context!!) {
                if (packageManager.resolveActivity(intent, PackageManager.MATCH_ALL) != null) {
                    ad.startActivityForResult(intent, path)
                } else {
                    ad.startActivityForResult(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                            Uri.fromParts(
                                "package", packageName, null
                            )
                        ), path
                    )
                }
            }
        }
    }


}
