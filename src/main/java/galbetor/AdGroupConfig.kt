/*
 * Holds remotely configured ad rules for each ad group and decides whether an ad may be shown.
 * refreshConfig pulls the start and open-inner-app configs and the per-feature toggles from
 * RemoteConfigManager, then copies each interval and frequency into two maps keyed by group name.
 * canShowAd combines an interval check against the last show time with a frequency check against a
 * stored open counter, both kept in AdPrefs. For the open-inner-app group it falls back to
 * one-shot flags. initAdSdk builds the ad SDK configuration with its platform creators and starts
 * the SDK.
 */
package galbetor

import com.calculator.velrevel.ad.remote.InnerAppAdList
import com.calculator.velrevel.ad.remote.RemoteAdConfig
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.lanbelor.ads.AmberAdSdk
import java.util.concurrent.TimeUnit

object AdGroupConfig {

    /** The one instance, for callers that reach it as AdGroupConfig.instance. */
    val instance: AdGroupConfig
        get() = this
    private var appStartConfig: RemoteAdConfig = RemoteAdConfig.defaultStartConfig()
    private var openInnerAppConfig: RemoteAdConfig = RemoteAdConfig.defaultOpenInnerAppConfig()

    private var innerAppList: InnerAppAdList = InnerAppAdList.defaultConfig()

    /**
     * The lazy block runs without synchronization. The first read fills the map from whatever
     * configs are current, and refreshConfig then overwrites both keys, so only "app_start" and
     * "open_inner_app" ever exist here.
     */
    private val intervalMap: MutableMap<String, Long> by lazy(LazyThreadSafetyMode.NONE) {
        mutableMapOf(
            "app_start" to appStartConfig.interval_time,
            "open_inner_app" to openInnerAppConfig.interval_time,
        )
    }

    private val frequencyMap: MutableMap<String, Int> by lazy(LazyThreadSafetyMode.NONE) {
        mutableMapOf(
            "app_start" to appStartConfig.frequency,
            "open_inner_app" to openInnerAppConfig.frequency,
        )
    }

    val appStartGroup: String get() = "app_start"
    val openInnerAppGroup: String get() = "open_inner_app"
    val funGroup: String get() = "group_fun"
    val browserGroup: String get() = "group_browser"

    val fixedUnitId: String = "27430"

    val isBrowserEnabled: Boolean
        get() = innerAppList.browser

    // ── InnerAppAdList: per-feature toggle ──
    val isCameraEnabled: Boolean get() = innerAppList.camera
    val isFileMgrEnabled: Boolean get() = innerAppList.filemgr
    val isVideosEnabled: Boolean get() = innerAppList.videos
    val isPhotosEnabled: Boolean get() = innerAppList.photos
    val isSettingsEnabled: Boolean get() = innerAppList.settings
    val isCloudServiceEnabled: Boolean get() = innerAppList.cloudservice
    val isTrashEnabled: Boolean get() = innerAppList.trash
    val isAppLockEnabled: Boolean get() = innerAppList.applock
    val isFileShareEnabled: Boolean get() = innerAppList.fileshare
    val isDownloadsEnabled: Boolean get() = innerAppList.downloads
    val isNotesEnabled: Boolean get() = innerAppList.notes
    val isWallpaperEnabled: Boolean get() = innerAppList.wallpaper
    val isTorneDorEnabled: Boolean get() = innerAppList.tornedor

    val unitId27214: String get() = "27214"
    val unitId27183: String get() = "27183"
    val unitId27368: String get() = "27368"
    val unitId27387: String get() = "27387"
    val unitId27188: String get() = "27188"
    val unitId27389: String get() = "27389"
    val unitId27388: String get() = "27388"

    fun refreshConfig() {
        AppLogger.d("velrevel_ad_frequency", "分组：${RemoteConfigManager.adFrequency}")

        // The current config is passed as fromJson's default argument.
        appStartConfig = RemoteAdConfig.fromJson(
            jsonStr = RemoteConfigManager.startAdConfig,
            default = appStartConfig,
        )
        openInnerAppConfig = RemoteAdConfig.fromJson(
            jsonStr = RemoteConfigManager.openInnerAppAdConfig,
            default = openInnerAppConfig,
        )
        // Unlike the two configs above, this call passes no default.
        innerAppList = InnerAppAdList.fromJson(RemoteConfigManager.innerAppAdList)

        intervalMap["app_start"] = appStartConfig.interval_time
        intervalMap["open_inner_app"] = openInnerAppConfig.interval_time
        frequencyMap["app_start"] = appStartConfig.frequency
        frequencyMap["open_inner_app"] = openInnerAppConfig.frequency

        AnalyticsManager.logEventPairs(
            appStartConfig.property_key to appStartConfig.property_value,
            openInnerAppConfig.property_key to openInnerAppConfig.property_value,
        )
    }

    /**
     * Returns true only for "app_start" and "open_inner_app", the only keys the interval map
     * holds.
     */
    fun isGroupConfigured(adGroup: String): Boolean = intervalMap[adGroup] != null
    fun getAppStartUnitId(): String = appStartConfig.ad_unit_id
    @JvmStatic
    fun getOpenInnerAppUnitId(): String = openInnerAppConfig.ad_unit_id
    /**
     * Passes isReport = false, so the start ad skips both the frequency check and the counter
     * increment.
     */
    fun canShowAppStart(adGroup:String): Boolean = when (adGroup) {
        "app_start" -> canShowAd(adGroup,false)
        else -> false
    }

    fun canShowAd(adGroup: String, isReport: Boolean = true): Boolean {
        // A frequency of 0 or 1 counts as absent, so neither the frequency check nor the counter
        // increment applies.
        val isFrequencyExist = (frequencyMap[adGroup] ?: 0) > 1
        // isIntervalBlocked must return true. When isReport is set and the frequency is above 1,
        // isFrequencyBlocked must also be true. For example, a frequency of 3 with 4 recorded
        // opens gives 4 % 3 = 1, so that check passes.
        val needToShow = isIntervalBlocked(adGroup) &&
                (!isReport || !isFrequencyExist || isFrequencyBlocked(adGroup))
        // For "open_inner_app", a false result can still become true when shouldShowOnce consumes
        // a one-shot flag.
        val needToShowIfOnce =
            if (!needToShow && adGroup == "open_inner_app") {
                shouldShowOnce(adGroup)
            } else {
                needToShow
            }

        // The counter rises on every reported call whatever the result, and this shifts the modulo
        // test in isFrequencyBlocked.
        if (isReport && isFrequencyExist) {
            AdPrefs.incrementOpenAdTimes(adGroup)
        }
        return needToShowIfOnce
    }


    private fun isFrequencyBlocked(group: String): Boolean {
        val freq = frequencyMap[group] ?: return false
        // Prevents a modulo by zero on the next lines.
        if (freq == 0) return false
        val times = AdPrefs.getOpenAdTimes(group)
        val blocked = times % freq != 0

        if (blocked && isDebuggable()) AppLogger.debugFull(
            msg = "frequency limit, (group: $group), need open ${AdPrefs.getOpenAdTimes(group) % freq} times"
        )
        return blocked
    }

    private fun isIntervalBlocked(group: String): Boolean {
        val interval = intervalMap[group] ?: return false
        val now = System.currentTimeMillis()
        // Compares wall-clock time with the stored last show time. For example, an interval of
        // 30000 ms and a show 10000 ms ago gives true, and the debug log shows 20 s left.
        val blocked = now - AdPrefs.getLastShowTime(group) <= interval

        if (blocked && isDebuggable()) {
            val left = TimeUnit.MILLISECONDS.toSeconds(
                interval - (System.currentTimeMillis() - AdPrefs.getLastShowTime(group))
            )
            AppLogger.debugFull(
                msg = "interval time ${TimeUnit.MILLISECONDS.toSeconds(interval)} s, " +
                        "(group: $group), time left $left s"
            )
        }
        // Once the interval has passed, the open counter is reset, so frequency counting starts
        // over with each new interval window.
        if (!blocked) AdPrefs.resetOpenAdTimes(group)
        return blocked
    }



    /**
     * Consumes at most one flag per call. The skip flag is checked and cleared first, and the
     * pending reward or interstitial flag is checked only when the skip flag is not set. Groups
     * other than "open_inner_app" and "group_fun" always get false.
     */
    fun shouldShowOnce(adGroup:String):Boolean {
        var needToShow = false
        if (adGroup == "open_inner_app") {
            if (AdPrefs.isSkipInnerAppOnce()) {
                AdPrefs.setSkipInnerAppOnce(false)
                needToShow = true
            } else if (OpenAppAdHelper.consumeRewardPending()) {
                needToShow = true
            }
        }

        if (adGroup == "group_fun") {
            if (AdPrefs.isSkipFunOnce()) {
                AdPrefs.setSkipFunOnce(false)
                needToShow = true
            } else if (OpenAppAdHelper.isInterstitialPending) {
                // Consume the pending flag once it has been seen
                OpenAppAdHelper.resetInterstitialPending()
                needToShow = true
            }
        }
        AppLogger.d("wzh-ad" , "checkShowOnce=${needToShow},adGroup=$adGroup")
        return needToShow
    }

    /** 初始化广告系统 */
    fun initAdSdk() {
        val initialConfig = AmberAdSdk.InitialConfig.Builder(
            "YOUR_APP_ID",
            isDebuggable()
        )
            .setAdLoadEnabled(true)
            .setCacheStrategyEnabled(true)
            .addAdPlatformCreator(FacebookSdkInitializer())
            .addAdPlatformCreator(FacebookPlatformCreator())
            .addAdPlatformCreator(AppLovinAdPlatformCreator(true))
            .addAdPlatformCreator(InMobiAdPlatformCreator())
            .addAdPlatformCreator(PangleAdPlatformCreator())
            .addAdPlatformCreator(UnityAdPlatformCreator())
            .addAdPlatformCreator(MintegralAdPlatformCreator())
            .addAdPlatformCreator(VunglePlatformCreator())
            .addAdPlatformCreator(MolocoPlatformCreator())
            .addAdPlatformCreator(IronSourceCreator())
            .addAdPlatformCreator(FyberAdPlatformCreator())
            .build()
        // Only a NullPointerException from getting or starting the SDK is caught and logged. Any
        // other exception reaches the caller.
        try {
            AmberAdSdk.getInstance().apply {
                setAdChoicesPlacement(1)
                initSDK(initialConfig)
            }
        } catch (e: NullPointerException) {
            AppLogger.errorWithFile(message = "Ad Init fail", tr = e)
        }
    }
}
