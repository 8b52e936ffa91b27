/*
 * Sends and handles in-app broadcasts for the launcher's home switch, weather, notifications,
 * uninstalls and hidden apps. Each companion sender builds an explicit intent to this receiver
 * with a fixed action and extras, passes it through ContextStateUtil.setPackageForContext, and
 * sends it with VelreVelApplication.appContext. Senders therefore need the application's onCreate
 * to have run. onReceive matches the action and passes the extras to one handler per action. The
 * switch-home state lives in a companion flag that onReceive writes and isHomeSwitched reads.
 */
package com.calculator.velrevel

import galbetor.HideMoreNotifier
import galbetor.ContextStateUtil
import galbetor.NotificationSync
import galbetor.UserPrefRepository
import galbetor.AppLog
import galbetor.UninstallHandler
import galbetor.WeatherModule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ixrazo.launcher.LauncherHelper
import com.ixrazo.launcher.notifier.NotificationBean
import com.calculator.velrevel.hidemore.HideMoreViewModel

class VelreVelReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Process-wide and never persisted. It starts false in each process and changes only when
         * a swich_home broadcast is received, not when one is sent.
         */
        private var homeSwitchOn: Boolean = false

        /**
         * Copies the beans into an ArrayList of Parcelable, the element type
         * putParcelableArrayListExtra accepts. onReceive reads them back as NotificationBean.
         */
        fun sendNotificationUpdate(sbnList: List<NotificationBean>) {
            val parcelables = ArrayList<Parcelable>()
            parcelables.addAll(sbnList)
            val context = VelreVelApplication.appContext
            val intent = Intent(context, VelreVelReceiver::class.java).apply {
                action = "com.calculator.velrevel.update.notification"
                putParcelableArrayListExtra("data", parcelables)
            }
            ContextStateUtil.setPackageForContext(intent, context)
            context.sendBroadcast(intent)
        }

        /**
         * The status extra is not read by onReceive for this cancel action, which only calls
         * cancelStartSwitchHome.
         */
        fun sendSwitchHomeCancel() {
            val context = VelreVelApplication.appContext
            val intent = Intent(context, VelreVelReceiver::class.java).apply {
                action = "com.calculator.velrevel.swich_home.cancel"
                putExtra("status", false)
            }
            ContextStateUtil.setPackageForContext(intent, context)
            context.sendBroadcast(intent)
        }

        fun sendFetchWeather() {
            val context = VelreVelApplication.appContext
            val intent = Intent(context, VelreVelReceiver::class.java).apply {
                action = "com.calculator.velrevel.fetch.weather.data"
            }
            ContextStateUtil.setPackageForContext(intent, context)
            context.sendBroadcast(intent)
        }

        /**
         * Shows the last received state, so it lags sendSwitchHomeOn and sendSwitchHomeOff until
         * their broadcasts are delivered.
         */
        fun isHomeSwitched(): Boolean = homeSwitchOn

        /**
         * Shares the swich_home action with sendSwitchHomeOff. The two differ only in the status
         * extra, which onReceive stores in homeSwitchOn.
         */
        fun sendSwitchHomeOn() {
            val context = VelreVelApplication.appContext
            val intent = Intent(context, VelreVelReceiver::class.java).apply {
                action = "com.calculator.velrevel.swich_home"
                putExtra("status", true)
            }
            ContextStateUtil.setPackageForContext(intent, context)
            context.sendBroadcast(intent)
        }

        fun sendToWeather(from: String) {
            val context = VelreVelApplication.appContext
            val intent = Intent(context, VelreVelReceiver::class.java).apply {
                action = "com.calculator.velrevel.to.weather"
                putExtra("from", from)
            }
            ContextStateUtil.setPackageForContext(intent, context)
            context.sendBroadcast(intent)
        }

        fun sendSwitchHomeOff() {
            val context = VelreVelApplication.appContext
            val intent = Intent(context, VelreVelReceiver::class.java).apply {
                action = "com.calculator.velrevel.swich_home"
                putExtra("status", false)
            }
            ContextStateUtil.setPackageForContext(intent, context)
            context.sendBroadcast(intent)
        }

        /**
         * onReceive ignores this broadcast when the data extra is missing.
         */
        fun sendUninstallApp(pkgName: String) {
            AppLog.d("VelreVelReceiver", "sLauncher 卸载app：pkgName=$pkgName")
            val context = VelreVelApplication.appContext
            val intent = Intent(context, VelreVelReceiver::class.java).apply {
                action = "com.calculator.velrevel.uninstall.app"
                putExtra("data", pkgName)
            }
            ContextStateUtil.setPackageForContext(intent, context)
            context.sendBroadcast(intent)
        }

        /**
         * HideMoreNotifier records the package synchronously, before the broadcast is sent and
         * whether or not it is later delivered.
         */
        fun sendHideMoreUpdate(pkgName: String) {
            AppLog.d("VelreVelReceiver", "HideMore 发送广播：pkgName=$pkgName")
            HideMoreNotifier.record(pkgName)
            val context = VelreVelApplication.appContext
            val intent = Intent(context, VelreVelReceiver::class.java).apply {
                action = "com.calculator.velrevel.update.hide.more"
                putExtra("data", pkgName)
            }
            ContextStateUtil.setPackageForContext(intent, context)
            context.sendBroadcast(intent)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // A null or empty action returns at once. Actions that match no branch fall to else and
        // are ignored.
        if (action == null || action.isEmpty()) return
        AppLog.d("VelreVelReceiver", "action=$action")
        when (action) {
            "com.calculator.velrevel.fetch.weather.data" -> {
                WeatherModule.startListening()
                return
            }
            "com.calculator.velrevel.update.notification" -> {
                // From API 33 the typed getter is used, and older versions use the untyped
                // deprecated one. A missing list yields null and skips the sync.
                val notifications = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableArrayListExtra("data", NotificationBean::class.java)
                } else {
                    intent.getParcelableArrayListExtra<NotificationBean>("data")
                }
                notifications?.let { NotificationSync.syncNotifications(it) }
                return
            }
            "com.calculator.velrevel.swich_home" -> {
                // A missing extra reads as false. Off updates only the flag; on also cancels the
                // pending switch-home steps.
                homeSwitchOn = intent.getBooleanExtra("status", false)
                if (homeSwitchOn) {
                    LauncherHelper.cancelPendingSwitchHome()
                }
                return
            }
            "com.calculator.velrevel.swich_home.cancel" -> {
                LauncherHelper.cancelStartSwitchHome()
                return
            }
            "com.calculator.velrevel.to.weather" -> {
                val from = intent.getStringExtra("from") ?: ""
                WeatherModule.openWeatherActivity(from)
                return
            }
            "action_set_default_launcher" -> {
                // No sender in this class uses this action. After used_launcher is recorded, the
                // received intent is forwarded unchanged to local broadcast receivers.
                UserPrefRepository.getInstance().update("used_launcher")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                return
            }
            "com.calculator.velrevel.uninstall.app" -> {
                intent.getStringExtra("data")?.let { UninstallHandler.handle(it) }
                return
            }
            "com.calculator.velrevel.update.hide.more" -> {
                val pkg = intent.getStringExtra("data")
                // Unlike the uninstall branch, a missing data extra is passed to hidePackage as
                // null.
                HideMoreViewModel.hidePackage(context, pkg)
                return
            }
            else -> return
        }
    }
}
