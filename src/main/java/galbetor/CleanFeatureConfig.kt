package galbetor

import com.calculator.velrevel.launcher.UninstallNotifyConfig

/**
 * Switches of the launcher's clean feature; the uninstall notification's switch is the app's
 * UninstallNotifyProvider (UninstallNotifyConfig, from the remote settings).
 */
class CleanFeatureConfig private constructor(private val uninstallNotify: UninstallNotifyProvider) {

    fun isUninstallNotifyEnabled(): Boolean = uninstallNotify.enabled

    companion object {
        private val shared by lazy { CleanFeatureConfig(UninstallNotifyConfig()) }

        fun getInstance(): CleanFeatureConfig = shared
    }
}
