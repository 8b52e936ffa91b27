package galbetor

import android.content.Context
import android.content.pm.ApplicationInfo
import com.lanbelor.ads.AmberAdSdk
import com.lanbelor.ads.admob.AdMobPlatformCreator
import com.lanbelor.ads.facebook.FacebookAdCreator

/**
 * What the Application hands the ad SDK at start: the app id, debug logging in debug builds, the
 * ad cache, and the platforms whose ads the mediation may load (AdMob, Audience Network).
 */
class SdkConfig(val context: Context) {

    private val isDebuggable: Boolean
        get() = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    fun toInitialConfig(): AmberAdSdk.InitialConfig =
        AmberAdSdk.InitialConfig.Builder(AD_APP_ID, isDebuggable)
            .setAdLoadEnabled(true)
            .setCacheStrategyEnabled(true)
            .addAdPlatformCreator(AdMobPlatformCreator())
            .addAdPlatformCreator(FacebookAdCreator())
            .build()

    companion object {
        const val AD_APP_ID = "YOUR_AD_APP_ID"
    }
}
