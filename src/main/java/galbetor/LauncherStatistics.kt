/*
 * Reports launcher analytics events. The app lock event is sent directly, while reportHomePv
 * gathers storage, lock, VPN and remote-config properties on a background coroutine before sending
 * them.
 */
package galbetor

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LauncherStatistics {
    private val eventTracker = LauncherTrackPrefs()
    fun reportAppLockOpen() {
        Analytics.trackEvent("applock_open")
    }
    fun reportHomePv() {
        CoroutineScopes.createDefaultScope().launch(Dispatchers.Default) {
            // The flag is marked before sending, so the first-open event fires only once.
            if (eventTracker.isFirstOpenHome) {
                eventTracker.markFirstOpenHomeShown()
                val firstProps = HashMap<String, String>()
                firstProps["has_sdcard"] =
                    "" + FileUtils.hasRemovableStorage(VelreVelApplication.getAppContext())
                firstProps["available_size"] = LockPrefs.availableStorageBytes.toString()
                Analytics.trackEventWithMap("first_open_home_pv", firstProps)
            }
            val properties = HashMap<String, String>()
            // The locked app count is added only when the lock should show.
            if (SystemHelper.shouldShowLock()) {
                properties["applock_count"] =
                    LockedAppRepository.getInstance().getLockedApps().size.toString()
            }
            properties["vpn"] = "" + FileUtils.hasVpnConnection()
            val searchTrend = RemoteConfigManager.getSearchTrend()
            // Trend B maps to 1, C to 2, and any other value to 0.
            properties["operating_type"] = when (searchTrend) {
                "B" -> "1"
                "C" -> "2"
                else -> "0"
            }
            Analytics.trackEventWithMap("app_open_launcher", properties)
            // This counter increases on every home page view.
            GuidePreferences.getInstance().incrementLauncherCountAfterRate()
        }
    }
}
