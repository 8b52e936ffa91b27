/*
 * Notification-listener access is modeled as a DefaultOption built from three function objects,
 * which the init block hands to the base class. One object accepts a request only when it names
 * the bind-listener permission alone. One treats access as held when this app's package appears
 * among the enabled notification listeners. One sends the user to the system listener settings
 * screen.
 */
package galbetor

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.arch.permissions.ActivityStarter

class NotificationListenerPermission : DefaultOption("NotificationListen", 0x3c) {

    init {
        setCheckBlock(ListenerPermissionCheck)
        setPermissionCheck(ListenerEnabledCheck)
        setScheduler(OpenListenerSettings)
    }

    object ListenerPermissionCheck : (Context, Array<String>, Int) -> Boolean {
        /**
         * Valid only for a single-element array, so an array that pairs this permission with any
         * other is rejected.
         */
        fun isRequestValid(context: android.content.Context, permissions: Array<String>, skipPrivacy: Int): Boolean =
            permissions.size == 1 && permissions.contains("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")

        override fun invoke(context: android.content.Context, permissions: Array<String>, skipPrivacy: Int): Boolean =
            isRequestValid(context, permissions, skipPrivacy)
    }

    object ListenerEnabledCheck : (Context, String, Int) -> Boolean {
        /**
         * Access is read from the enabled-listener package list rather than from the permission
         * string passed in.
         */
        fun isListenerEnabled(context: android.content.Context, permission: String, skipPrivacy: Int): Boolean =
            NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

        override fun invoke(context: android.content.Context, permission: String, skipPrivacy: Int): Boolean =
            isListenerEnabled(context, permission, skipPrivacy)
    }

    object OpenListenerSettings : (ActivityStarter, Array<String>, Int, Int) -> Unit {
        fun openSettings(activity: ActivityStarter, permissions: Array<String>, skipPrivacy: Int, requestCode: Int) {
            val intent = Intent().apply {
                action = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"
            }
            // The settings screen reports no grant itself, so the outcome has to be read again
            // through ListenerEnabledCheck once the result for requestCode arrives.
            activity.startActivityForResult(intent, requestCode)
        }

        override fun invoke(activity: ActivityStarter, permissions: Array<String>, skipPrivacy: Int, requestCode: Int) =
            openSettings(activity, permissions, skipPrivacy, requestCode)
    }
}
