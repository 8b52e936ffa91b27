/*
 * Sets up notification listener access through the DefaultOption hooks. It claims a request only
 * when that request is exactly the listener-binding permission, and treats the permission as
 * granted when this app's package is among the enabled listener packages. It asks for access by
 * opening the system listener settings for a result with the given request code.
 */
package galbetor

import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * Implements the notification listen permission.
 */
class NotificationListenPermission : DefaultOption("NotificationListen", 60) {
    init {
        setCheckBlock { _, permissions, _ ->
            permissions.size == 1 && permissions.contains("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")
        }
        setPermissionCheck { context, _, _ ->
            NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
        }
        setScheduler { component, _, _, requestCode ->
            val intent = Intent().apply { action = Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS }
            component.startActivityForResult(intent, requestCode)
        }
    }
}
