/*
 * Checks that an InMobi ad can load, then hands the load to a loader chosen by ad type, and keeps
 * every non-null ad passed back through trackEventObject. loadAd first checks the placement id and
 * then the SDK state, reports either failure to adViewDelegate and stops. Otherwise adTypeId picks
 * a loader, built with this instance. ads returns a snapshot copy of the collected items.
 */
package galbetor

import android.text.TextUtils
import com.inmobi.sdk.InMobiSdk

/**
 * InMobi 广告：检查 placementId 与 SDK 状态后，按广告类型分派加载，并收集已加载的广告。
 */
class InMobiAd(adManager: AdController, adConfig: Settings2) :
    DelegatingView(adManager, adConfig), AnalyticsTracker {

    // 已加载的广告列表
    private val loadedAds = ArrayList<AdItem>()

    /**
     * 获取已加载的广告列表，只读
     *
     * @return 已加载广告列表的副本
     */
    val ads: List<AdItem>
        get() = loadedAds.toList()

    override fun trackEvent(
        event: String?,
        attributes: Double,
        label: String?,
        metrics: Double
    ) {
    }

    override fun trackEventObject(event: AdItem?) {
        // Null events are dropped, so ads never holds null entries.
        if (event != null) {
            loadedAds.add(event)
        }
    }

    override fun setLimit(limit: Double) {
    }

    override fun trackValue(value: Double) {
    }

    fun reportAdEvent(ad: LoadedAd) {
        // Only ViewModelProvider2 ads with a non-null viewModel get bid info, and the config title
        // is the only value set.
        if (ad is ViewModelProvider2) {
            val item = ad.viewModel
            item?.setBidInfo(adConfig.title, null, null)
        }
    }

    /**
     * 加载广告：类型 2 和 3 分别交给对应的加载实现，其余类型回调错误
     */
    override fun loadAd() {
        // An empty or null placement id fails before the SDK state is checked.
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLogger.warning(
                AdTypeNames.getTypeName(adTypeId) + " " + AdPlatformNames.getPlatformName(platformId) + " placementId is null."
            )
            adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "placementId is null"))
            return
        }
        if (!InMobiSdk.isSDKInitialized()) {
            AdLogger.severe(
                AdPlatformNames.getPlatformName(platformId) + " SDK is not initialized"
            )
            adViewDelegate.onAdLoadFailure(
                this, AdError2.create(this,"SDK not initialized")
            )
            return
        }
        // Any other adTypeId, such as 1, reports an unsupported-type failure.
        when (adTypeId) {
            2 -> {
                val adController = BannerAdController(this)
                adController.loadAd()
            }

            3 -> {
                val ad = InMobiInterstitialAd2(this)
                ad.loadAd()
            }

            else ->
                adViewDelegate.onAdLoadFailure(
                    this,
                    AdError2.create(this, "Don't support AdTypeId:$adTypeId.")
                )
        }
    }
}
