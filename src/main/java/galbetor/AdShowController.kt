/*
 * Decides whether the app-start and inner-app ad groups may show an ad, using remote configs held
 * in this singleton and per-group counters and last-show times kept in AdCacheStore. refreshConfig
 * replaces the configs and copies their interval and frequency numbers into two maps. shouldShow
 * reads those maps for an interval check on the last show time and an optional frequency check on
 * an open counter. One-shot flags from AdCacheStore and OpenAppAdManager can still force a show.
 * The object also starts the ad SDK and exposes ad unit ids, group names and per-feature flags for
 * inner apps.
 */
package galbetor

import com.calculator.velrevel.ad.remote.InnerAppAdList
import com.calculator.velrevel.ad.remote.RemoteAdConfig
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.lanbelor.ads.AmberAdSdk
import java.util.concurrent.TimeUnit

object AdShowController {

    /**
     * Only this object can replace it, through refreshConfig; StartAdUnitId reads it on every
     * access.
     */
    var startConfig: RemoteAdConfig = RemoteAdConfig.defaultStartConfig()
        private set

    var openInnerAppConfig: RemoteAdConfig = RemoteAdConfig.defaultOpenInnerAppConfig()
        private set

    /**
     * Read by the isXEnabled functions at call time and rebuilt on each refresh.
     */
    private var innerAppList: InnerAppAdList = InnerAppAdList.defaultConfig()

    /**
     * Interval per group in milliseconds, since it is compared against System.currentTimeMillis.
     * The map is built without synchronization on first access, from the configs current at that
     * moment, and refreshConfig overwrites it later. Its keys are only the two private group
     * constants, so any other group has no interval.
     */
    private val intervalMap by lazy(LazyThreadSafetyMode.NONE) {
        mutableMapOf<String, Long>(
            GROUP_APP_START to startConfig.interval_time,
            GROUP_OPEN_INNER_APP to openInnerAppConfig.interval_time,
        )
    }

    /**
     * Frequency per group; a value above 1 turns on counting in shouldShow. The values are copies,
     * so they go stale unless refreshConfig rewrites them after each config change.
     */
    private val frequencyMap by lazy(LazyThreadSafetyMode.NONE) {
        mutableMapOf<String, Int>(
            GROUP_APP_START to startConfig.frequency,
            GROUP_OPEN_INNER_APP to openInnerAppConfig.frequency
        )
    }

    val AD_UNIT_ID_27214: String get() = "27214"

    val AD_UNIT_ID_27183: String get() = "27183"

    val StartAdGroupId: String get() = "27430"

    /**
     * Reads startConfig on each access, so it follows the latest refresh.
     */
    val StartAdUnitId: String get() = startConfig.ad_unit_id

    val AD_UNIT_ID_27368: String get() = "27368"

    val AD_UNIT_ID_27387: String get() = "27387"

    val AD_UNIT_ID_27388:String get() = "27388"

    val AD_UNIT_ID_27389:String get() = "27389"

    val GROUP_BROWSER: String get() = "group_browser"

    val GROUP_FUN: String get() = "group_fun"

    val OpenInnerAppGroup: String get() = GROUP_OPEN_INNER_APP

    /**
     * JvmStatic lets Java callers read this as a static getter.
     */
    @JvmStatic
    val OpenInnerAppAdUnitId: String get() = openInnerAppConfig.ad_unit_id

    val AppStartGroup: String get() = GROUP_APP_START

    val AD_UNIT_ID_27188: String get() = "27188"

    /**
     * Each flag comes from the current innerAppList when called, so results change after
     * refreshConfig.
     */
    fun isBrowserEnabled(): Boolean = innerAppList.browser

    fun isTorneDorEnabled(): Boolean = innerAppList.tornedor

    fun isAppLockEnabled(): Boolean = innerAppList.applock

    fun isCloudServiceEnabled(): Boolean = innerAppList.cloudservice

    fun isCameraEnabled(): Boolean = innerAppList.camera

    fun isDownloadsEnabled(): Boolean = innerAppList.downloads

    fun isPhotosEnabled(): Boolean = innerAppList.photos

    fun isFileMgrEnabled(): Boolean = innerAppList.filemgr

    fun isNotesEnabled(): Boolean = innerAppList.notes

    fun isSettingsEnabled(): Boolean = innerAppList.settings

    fun isWallpaperEnabled(): Boolean = innerAppList.wallpaper

    fun isFileShareEnabled(): Boolean = innerAppList.fileshare

    fun isTrashEnabled(): Boolean = innerAppList.trash

    fun isVideosEnabled(): Boolean = innerAppList.videos

    /**
     * Builds the SDK config with ad loading and caching turned on and five ad platform creators,
     * then initializes the singleton SDK instance.
     */
    fun initAdSdk() {
        val config = AmberAdSdk.InitialConfig.Builder(
            "YOUR_AMBER_APP_ID", isDebuggable())
            .setAdLoadEnabled(true)
            .setCacheStrategyEnabled(true)
            .addAdPlatformCreator(FacebookSdkInitializer())
            .addAdPlatformCreator(FacebookPlatformCreator())
            .addAdPlatformCreator(AppLovinAdPlatformCreator(true))
            .addAdPlatformCreator(InMobiAdPlatformCreator())
            .addAdPlatformCreator(PangleAdPlatformCreator())
            .build()

        // Only a NullPointerException from getting the instance, setting the AdChoices placement
        // or initializing is caught and logged; any other exception reaches the caller.
        try {
            val instance: AmberAdSdk = AmberAdSdk.getInstance()
            instance.setAdChoicesPlacement(1)
            instance.initSDK(config)
        } catch (e: NullPointerException) {
            CrashLogger.errorWithThrowable(null,"Ad Init fail",e)
        }
    }

    /**
     * Only the app-start group can return true. With allowLimit false, shouldShow skips both the
     * frequency check and the counter increment, so the result comes from the interval check
     * alone.
     */
    fun shouldShowAppStart(adGroup: String): Boolean {
        val allowLimit = false
        if (adGroup == GROUP_APP_START) {
            return shouldShow(adGroup, allowLimit)
        }
        return false
    }

    /**
     * Starts from true and lets the interval check decide first. When that check passes,
     * allowLimit is set and frequency is above 1, the frequency check replaces the result.
     * Example: frequency 3, last show inside the interval, open counter 4 gives 4 % 3 = 1, so the
     * result is true and the counter then becomes 5. With counter 3 the result is false.
     */
    fun shouldShow(adGroup: String, allowLimit: Boolean = true): Boolean {
        var show = true
        var isCountVisitTime = false
        val frequency = frequencyMap[adGroup]
        // A group missing from the map leaves counting off.
        if (frequency != null) {
            if (frequency > 1) {
                isCountVisitTime = true
            }
        }
        if (isIntervalLimited(adGroup)) {
            if (allowLimit && isCountVisitTime) {
                show = isFrequencyLimited(adGroup)
            }
        } else {
            // The interval has elapsed or the group has no interval config. In the elapsed case
            // isIntervalLimited has already reset the counter.
            show = false
        }

        // For the inner-app group, a false result can still become true by consuming a one-shot
        // flag.
        if (!show && adGroup == OpenInnerAppGroup) {
            show = checkShowOnce(adGroup)
        }

        // The counter rises after the checks, so the frequency test sees the count from before
        // this call.
        if (allowLimit && isCountVisitTime) {
            AdCacheStore.incrementOpenAdTimes(adGroup)
        }
        return show
    }

    // Consumes the one-shot flags that force an ad for the given group.
    fun checkShowOnce(adGroup: String):Boolean{
        // Uses at most one flag per group and clears only that flag; the skip flag is checked
        // before the resume or pause flag. Groups other than inner-app and fun get false.
        // shouldShow calls this only for the inner-app group.
        var show = false
        if (adGroup == OpenInnerAppGroup){
            if (AdCacheStore.isSkipInnerAppOnce()){
                AdCacheStore.setSkipInnerAppOnce(false)
                show = true
            }else if (OpenAppAdManager.getResumeShown()) {
                OpenAppAdManager.setResumeShown(false)
                show = true
            }
        }

        if (adGroup == GROUP_FUN) {
            if (AdCacheStore.isSkipFunOnce()) {
                AdCacheStore.setSkipFunOnce(false)
                show = true
            } else if (OpenAppAdManager.getPauseShown()) {
                show = true
                OpenAppAdManager.setPauseShown(false)
            }
        }
        CrashLogger.debug("dev-ad", "checkShowOnce=$show,adGroup=$adGroup")
        return show
    }


    /**
     * True when the open count is not a multiple of frequency; a missing or zero frequency gives
     * false. Example with frequency 3: counts 1, 2, 4 and 5 give true, while 0 and 3 give false.
     */
    private fun isFrequencyLimited(adGroup: String): Boolean {
        val frequency = frequencyMap[adGroup] ?: return false
        if (frequency != 0) {
            val dt = AdCacheStore.getOpenAdTimes(adGroup) % frequency != 0
            if (dt && isDebuggable()) {
                CrashLogger.debug(null, "frequency limit, (group: $adGroup), need open ${AdCacheStore.getOpenAdTimes(adGroup) % frequency} times")
            }
            return dt
        }
        return false
    }

    // Resets the open counter of the group once its interval has elapsed.
    private fun isIntervalLimited(adGroup: String): Boolean {
        val interval = intervalMap[adGroup] ?: return false
        // Counts as inside the interval when no more than interval ms have passed since the last
        // show, so the exact boundary is inside.
        val dt = System.currentTimeMillis() - AdCacheStore.getLastShowTime(adGroup) <= interval
        if (dt && isDebuggable()) {
            CrashLogger.debug(null, "interval time less than ${TimeUnit.MILLISECONDS.toMinutes(interval)} min, (group: $adGroup), time left ${TimeUnit.MILLISECONDS.toMinutes(interval - (System.currentTimeMillis() - AdCacheStore.getLastShowTime(adGroup)))} min")
        }
        if (!dt) {
            AdCacheStore.resetOpenAdTimes(adGroup)
        }
        return dt
    }

    /**
     * True only for the app-start and inner-app groups, the only keys ever put into intervalMap.
     */
    fun hasIntervalConfig(adGroup: String): Boolean = intervalMap[adGroup] != null

    /**
     * A group may not request a new ad while the interval since its last shown ad has not passed.
     * Groups without an interval config are never limited. Unlike isIntervalLimited this neither
     * logs nor resets the open counter.
     */
    fun isLimited(adGroup: String): Boolean {
        val interval = intervalMap[adGroup] ?: return false
        // Uses strict less-than, so at exactly interval ms this gives false while
        // isIntervalLimited gives true.
        return System.currentTimeMillis() - AdCacheStore.getLastShowTime(adGroup) < interval
    }

    /**
     * Replaces the configs first, then copies the maps from the new configs, since the maps keep
     * numbers instead of reading the configs. The first map access here also creates the maps
     * lazily. The current ad configs are passed to fromJson, while innerAppList is rebuilt from
     * the remote value alone.
     */
    fun refreshConfig() {
        startConfig = RemoteAdConfig.fromJson(
            RemoteConfigManager.startAdConfig, startConfig
        )
        openInnerAppConfig = RemoteAdConfig.fromJson(
            RemoteConfigManager.openInnerAppAdConfig, openInnerAppConfig
        )
        innerAppList = InnerAppAdList.fromJson(
            RemoteConfigManager.innerAppAdList
        )
        intervalMap[GROUP_APP_START] = startConfig.interval_time
        intervalMap[GROUP_OPEN_INNER_APP] = openInnerAppConfig.interval_time
        frequencyMap[GROUP_APP_START] = startConfig.frequency
        frequencyMap[GROUP_OPEN_INNER_APP] = openInnerAppConfig.frequency
        // Publishes each config's property key and value to analytics once both configs are
        // updated.
        Analytics.INSTANCE.putProperties(
            Pair(startConfig.property_key, startConfig.property_value),
            Pair(openInnerAppConfig.property_key, openInnerAppConfig.property_value)
        )
    }

    /**
     * Kept private; callers see these through AppStartGroup and OpenInnerAppGroup.
     */
    private const val GROUP_APP_START: String = "app_start"

    private const val GROUP_OPEN_INNER_APP: String = "open_inner_app"

}
