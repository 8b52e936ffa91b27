package galbetor

import com.lanbelor.ads.AmberAdSdk

/**
 * Whether the ad SDK was set up in this process; the Application calls init once in the main
 * process.
 */
object SdkState {
    @Volatile
    private var initialized = false

    @JvmStatic
    fun isInitialized(): Boolean = initialized

    @JvmStatic
    @Synchronized
    fun init(config: SdkConfig) {
        if (initialized) return
        initialized = true
        AmberAdSdk.getInstance().initSDK(config.toInitialConfig())
    }
}
