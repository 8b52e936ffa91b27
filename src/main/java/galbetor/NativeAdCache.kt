/*
 * Preloads native ads per ad unit id and hands out views built from them. A request starts in
 * preloadedAds, moves to cachedAds when the proxy reports a load, and is destroyed on error,
 * replacement or expiry. Each load is announced by emitting the unit id on SharedFlowBus so
 * observers can then call getAdView. Both preload and getAdView purge an expired cached ad first.
 */
package galbetor

import android.app.Activity
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.renrafen.velrevel.base.model.R
import java.util.concurrent.TimeUnit

object NativeAdCache {
    /**
     * In-flight requests by unit id; a present key makes a second preload for that unit return at
     * once.
     */
    private val preloadedAds: MutableMap<String, NativeAdCacheBean> = HashMap()
    private val cachedAds: MutableMap<String, NativeAdCacheBean> = HashMap()

    /**
     * Drops and destroys a cached ad 30 minutes (1,800,000 ms) after it loaded, e.g. one loaded at
     * 1,000,000 ms elapsed is gone at any check after 2,800,000 ms.
     */
    private fun checkAdExpire(unitId: String) {
        cachedAds[unitId]?.let {
            if (SystemClock.elapsedRealtime() - it.requestTime > TimeUnit.MINUTES.toMillis(30)) {// 缓存超过30分钟的广告过期
                cachedAds.remove(unitId)?.apply {
                    manager?.destroy()
                    ad?.destroy()
                }
            }
        }
    }

    private fun hasPreloadAd(unitId: String) = preloadedAds.containsKey(unitId)

    /**
     * The view is built before the manager's title changes to the lower-cased scene, and the ad
     * stays cached, so later calls build more views from the same ad.
     */
    fun getAdView(unitId: String, scene: String): View? {
        checkAdExpire(unitId)

        val adView = cachedAds[unitId]?.ad?.createView(null)

        if (!TextUtils.equals(
                cachedAds[unitId]?.manager?.info?.title, scene.lowercase()
            )
        ) {
            cachedAds[unitId]?.apply {
                manager?.info?.title = scene.lowercase()
            }
        }

        return adView
    }

    fun preload(activity: Activity, appId: String, unitId: String, scene: String) {
        checkAdExpire(unitId)

        if (hasPreloadAd(unitId)) return

        val styleBuilder =
            ViewStyle.Builder(R.layout.layout_native_ad).setIconViewId(R.id.adMainImg)
                .setContainerViewId(R.id.adLogoImg).setDividerViewId(R.id.adPrivacyTag)
                .setValueViewId(R.id.adLearnMoreBtn).setLabelViewId(R.id.tvDescription)
                .setTitleViewId(R.id.tvHeadLine)
        val style = styleBuilder.build()

        val itemIds = ArrayList<Int>()
        itemIds.add(R.id.adLearnMoreBtn)
        itemIds.add(R.id.adMainImg)
        itemIds.add(R.id.adLogoImg)
        style.itemIds = itemIds

        val manager =
            NativeAdProxy(activity, appId, unitId, style, object : AdLogListener(unitId) {
                override fun onAdLoaded(ad: BannerAdSlot) {
                    super.onAdLoaded(ad)
                    // A newer load replaces and destroys any ad already cached for the unit; only
                    // a request still in preloadedAds is moved over.
                    cachedAds.remove(unitId)?.apply {
                        this.manager?.destroy()
                        this.ad?.destroy()
                    }

                    preloadedAds.remove(unitId)?.apply {
                        cachedAds[unitId] =
                            this.apply {
                                this.ad = ad
                                requestTime = SystemClock.elapsedRealtime()
                            }
                    }

                    SharedFlowBus.getFlow(AdUnitId::class.java).tryEmit(AdUnitId(unitId))
                }

                override fun onAdError(errorMsg: String) {
                    super.onAdError(errorMsg)

                    preloadedAds.remove(unitId)?.apply {
                        this.manager?.destroy()
                        ad?.destroy()
                    }
                }
            }, 1003)
        preloadedAds[unitId] = NativeAdCacheBean(
            manager, null, SystemClock.elapsedRealtime()
        )

        manager.info?.title = scene
        manager.loadAd()
    }
}
