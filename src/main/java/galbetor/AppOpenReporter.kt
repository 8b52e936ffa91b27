/*
 * Sends app-open analytics events: a one-time first-home-open event, a per-launch launcher event,
 * and ad-close reasons through the static helpers. The per-launch event carries app-lock, VPN and
 * remote-config details. logAppOpen does its work on an IO coroutine because it reads preferences,
 * storage state and the locked-item repository.
 */
package galbetor

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.renrafen.velrevel.base.model.utils.AppCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppOpenReporter {
    private val repository = LauncherPrefs()
    fun logAppLockOpen() {
        AnalyticsManager.sendEventNoFlag("applock_open")
    }

    fun logAppOpen() {
        AppCoroutineScope.instance.launch(Dispatchers.IO) {
            // The flag is marked before the event is sent, so later calls skip this branch.
            if (repository.isFirstOpenHome()) {
                repository.markHomeOpened()

                val params = HashMap<String, String>().apply {
                    put("has_sdcard", AppUtils2.hasRemovableStorage(VelreVelApplication.getAppContext()).toString())
                    put("available_size", LogStorage.getAvailableStorageBytes().toString())
                }
                // 首次打开
                AnalyticsManager.sendEventNoFlag("first_open_home_pv", params)
            }



            val params = HashMap<String, String>()
            // applock_count is added only when the app lock is ready; otherwise the event has no
            // such key.
            if (AppHelper.checkAppLockReady()) {
                val lockedCount = LockedRepository.getInstance().fetchAllBeans()
                params["applock_count"] = lockedCount.size.toString()

            }
            // The vpn value is the result of the VPN check turned into text.
            params["vpn"] = AppUtils2.isVpnConnected().toString()


            val config = RemoteConfigManager
            val mode = config.searchTrend
            // The searchTrend value maps to a code: "B" gives "1", "C" gives "2", and any other
            // value gives "0".
            params["operating_type"] = when (mode) {
                "B" -> "1"
                "C" -> "2"
                else -> "0"
            }

            AnalyticsManager.sendEventNoFlag("app_open_launcher", params)

            // Runs after the launcher event on every launch, whether or not it was the first home
            // open.
            GuidePreferences.getInstance().countLauncherOpenAfterRate()
        }
    }

    companion object {
        /** The app-open window went away while its ad was still showing, after [checkCount] dismiss checks. */
        @JvmStatic
        fun reportForceClose(checkCount: Int) {
            AnalyticsManager.sendEventNoFlag("app_open_ad_force_close", mapOf("check_count" to checkCount.toString()))
        }

        /** The app-open window was closed with the back key. */
        @JvmStatic
        fun reportBackClose() {
            AnalyticsManager.sendEventNoFlag("app_open_ad_back_close")
        }
    }
}
