package com.ixrazo.launcher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Broadcast hub of the home-screen launcher. The app sends it explicit broadcasts when hidden
 * apps, shortcuts, the language or the default-launcher state change; it keeps the launcher
 * settings that come with them and hands the action on to the launcher screens in this process,
 * which listen through LocalBroadcastManager.
 */
class LauncherReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        if (action == ACTION_LANGUAGE_CHANGED) {
            // The launcher reads the same key as the app settings (LauncherUtils.getSelectedLanguage).
            context.getSharedPreferences(SETTING_PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_SELECTED_LANGUAGE, intent.getStringExtra(EXTRA_LANGUAGE) ?: "")
                .apply()
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(intent).setComponent(null))
    }

    companion object {
        const val ACTION_REFRESH = "com.ixrazo.launcher.action.REFRESH"
        const val ACTION_APPS_CHANGED = "com.ixrazo.launcher.action.APPS_CHANGED"
        const val ACTION_SWITCH_HOME = "com.ixrazo.launcher.action.SWITCH_HOME"
        const val ACTION_LANGUAGE_CHANGED = "com.ixrazo.launcher.action.LANGUAGE_CHANGED"
        const val ACTION_NOTIFICATIONS = "com.ixrazo.launcher.action.NOTIFICATIONS"
        const val ACTION_RESTART = "com.ixrazo.launcher.action.RESTART"
        /** Handled by VelreVelReceiver, which records that the launcher has been used. */
        const val ACTION_SET_DEFAULT_LAUNCHER = "action_set_default_launcher"
        const val EXTRA_LANGUAGE = "language"
        const val EXTRA_LABEL = "label"
        const val EXTRA_DATA = "data"
        const val EXTRA_OPT = "opt"

        private const val SETTING_PREFS = "sp_setting.sp"
        private const val KEY_SELECTED_LANGUAGE = "selected_language"
        private const val LAUNCHER_PREFS = "launcher_receiver"

        private fun intent(context: Context, action: String): Intent =
            Intent(context, LauncherReceiver::class.java).setAction(action)

        /** Refresh of the desktop after its items changed. */
        @JvmStatic
        fun getRefreshLauncherIntent(context: Context): Intent = intent(context, ACTION_REFRESH)

        @JvmStatic
        fun createRefreshIntent(context: Context): Intent = getRefreshLauncherIntent(context)

        /** Reload of the app list after apps were hidden or shown. */
        @JvmStatic
        fun createIntent(context: Context): Intent? = intent(context, ACTION_APPS_CHANGED)

        /** Sent while the home switch is on and an app screen becomes visible. */
        @JvmStatic
        fun createBroadcastIntent(context: Context): Intent = intent(context, ACTION_SWITCH_HOME)

        /** Result of the default-launcher request, for VelreVelReceiver. */
        @JvmStatic
        fun buildIntent(context: Context): Intent =
            Intent(ACTION_SET_DEFAULT_LAUNCHER).setClassName(context, "com.calculator.velrevel.VelreVelReceiver")

        @JvmStatic
        fun getLauncherIntent(context: Context): Intent? = buildIntent(context)

        @JvmStatic
        fun refresh(context: Context) {
            context.sendBroadcast(getRefreshLauncherIntent(context))
        }

        @JvmStatic
        fun notifyRefresh(context: Context) = refresh(context)

        @JvmStatic
        fun notifyChanged(context: Context) = refresh(context)

        @JvmStatic
        fun restart(context: Context) {
            context.sendBroadcast(intent(context, ACTION_RESTART))
        }

        @JvmStatic
        fun onLanguageChanged(context: Context, language: String, label: String?) {
            context.sendBroadcast(
                intent(context, ACTION_LANGUAGE_CHANGED).putExtra(EXTRA_LANGUAGE, language)
                    .putExtra(EXTRA_LABEL, label)
            )
        }

        @JvmStatic
        fun notifyLanguageChanged(context: Context, language: String, country: String?) =
            onLanguageChanged(context, language, country)

        /** Notification keys of the hidden-notification listener for the launcher's badges. */
        @JvmStatic
        fun sendNotifications(context: Context, list: ArrayList<String>, opt: Any?) {
            context.sendBroadcast(
                intent(context, ACTION_NOTIFICATIONS).putStringArrayListExtra(EXTRA_DATA, list)
                    .putExtra(EXTRA_OPT, opt?.toString())
            )
        }

        /** Launcher flags such as "clickedSetDefaultFirst" and "clickedSetDefaultOther". */
        @JvmStatic
        fun putBoolean(context: Context, key: String, value: Boolean) {
            context.getSharedPreferences(LAUNCHER_PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(key, value).apply()
        }

        @JvmStatic
        fun saveBoolean(context: Context, key: String, value: Boolean) = putBoolean(context, key, value)

        @JvmStatic
        fun saveFlag(context: Context, key: String, value: Boolean) = putBoolean(context, key, value)

    }
}
