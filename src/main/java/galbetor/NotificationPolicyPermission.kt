/*
 * Sets up the notification policy access option from three callbacks: a request match, a grant
 * check through NotificationManager, and a scheduler that opens the system access settings.
 */
package galbetor

import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

class NotificationPolicyPermission : DefaultOption("NotificationPolicy", 60) {

    init {
        // Matches only a request for exactly this one permission; a longer list fails.
        setCheckBlock { _, permissions, permListener ->
            permissions.size == 1 && permissions.contains("android.permission.ACCESS_NOTIFICATION_POLICY")
        }

        setPermissionCheck { context, _, l ->
            context.getSystemService(NotificationManager::class.java).isNotificationPolicyAccessGranted
        }

        setScheduler { t, _, entry, requestCode ->
            val intent = Intent()
            intent.action = "android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"

            t.startActivityForResult(intent, requestCode)
        }
    }

}
