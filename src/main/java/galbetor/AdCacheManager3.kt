/*
 * Keeps one RewardAdLoader per ad unit id in a concurrent map, so an ad can be preloaded with
 * cacheAd and later handed out by requestAd. cacheAd leaves a unit alone when its existing loader
 * is alive and ready, and otherwise replaces it. requestAd reuses a live cached loader by
 * switching its listener to the caller's, and builds a fresh loader when none is usable. Loaders
 * leave the map when they close or fail, or through removeCachedAd or clearAll, which also destroy
 * them. lastCacheTime links the loaders' reward callbacks to requestAd's reload check.
 */
package galbetor

import android.app.Activity
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class AdCacheManager3 private constructor() {
    /**
     * Keyed by unit id. An entry is removed by its loader's own close and error callbacks, as well
     * as by explicit removal.
     */
    private val cachedAds = ConcurrentHashMap<String, RewardAdLoader>()
    /**
     * Set to the current time when a loader made by cacheAd reports a reward. requestAd reloads a
     * cached loader when more than 10 seconds have passed since then. Because it starts at 0, the
     * first check always reloads.
     */
    private var lastCacheTime: Long = 0
    /**
     * Default expiry of 30 minutes (1,800,000 ms), given to the loaders made by both cacheAd and
     * requestAd.
     */
    private val timeoutMillis = TimeUnit.MINUTES.toMillis(30)

    /**
     * 广告是否已经缓存的广告
     */
    fun isCached(unitId: String): Boolean {
        // 如果存在广告
        return cachedAds[unitId] != null
    }

    /**
     * 缓存广告
     * @param activity 上下文
     * @param unitId 广告单元id
     * @param adGroup 广告组
     * @param timeoutMillis 广告缓存超时时间
     */
    fun cacheAd(
        activity: Activity,
        unitId: String,
        adGroup: String = "default",
        timeoutMillis: Long = this.timeoutMillis,
        customRequest: Boolean = false
    ) {
        if (unitId.isEmpty()) {
            VelrevelLog.d("no ad, unit id is empty")
            return
        }
        // Caching is skipped whenever AdGroupConfig reports canShowAppStart as true for the group.
        if (AdGroupConfig.instance.canShowAppStart(adGroup)) {
            VelrevelLog.d("not allow cache ad, (unitId: $unitId, group: $adGroup)")
            return
        }

        VelrevelLog.d("start cache ad: $unitId")

        // 检查是否已经存在缓存实例
        val existingAd = cachedAds[unitId]
        // A null entry is not equal to false, so a missing loader falls through to creating a new
        // one. A destroyed loader, or one that is neither isReady nor isAdReady, does the same.
        if (existingAd?.isDestroyed == false && (existingAd.isReady() || existingAd.isAdReady())) {
            // 如果广告已存在且未被销毁，直接返回
            VelrevelLog.d("already cache ad: $unitId")
            return
        }

        // 如果存在旧的广告实例，先清理
        existingAd?.destroy()
        cachedAds.remove(unitId)

        // 埋点 - 请求广告缓存
        AnalyticsReporter.instance.trackAttrAdCacheRequest()

        // 创建新的缓存广告
        val adLoader = RewardAdLoader(activity, "60214", unitId, customRequest, expire = timeoutMillis, beanListener = object : FullscreenAdListener {
            override fun onAdLoaded(ad: FullscreenAdBase) {
                VelrevelLog.d("Kai", "ad cached: $unitId")
                // 埋点 - 广告缓存成功
                AnalyticsReporter.instance.trackAttrAdCacheSuccess()
            }

            override fun onError(s: String) {
                // 移除失败的缓存
                cachedAds.remove(unitId)
            }

            override fun onAdOpened(ad: FullscreenAdBase) {
            }

            override fun onAdClosed(ad: FullscreenAdBase) {
                cachedAds.remove(unitId)
            }

            override fun onAdClicked(ad: FullscreenAdBase) {
            }

            override fun onAdRewarded(ad: FullscreenAdBase) {
                lastCacheTime = System.currentTimeMillis()
            }
        })
        // Stored right after construction. The loader's error and close callbacks remove this
        // entry, so a failed or closed loader drops out of the map.
        cachedAds[unitId] = adLoader
    }

    fun cacheAdDefault(activity: Activity, unitId: String) {
        cacheAd(activity, unitId)
    }

    /**
     * 是否准备就绪
     *
     * @param unitId 广告id
     * @return true就绪，false未就绪
     */
    fun isAdReady(unitId: String): Boolean {
        val adLoader = cachedAds[unitId]
        return adLoader?.isDestroyed == false && adLoader.isAdReady()
    }

    /**
     * 移除并销毁缓存的广告
     */
    fun clearAll() {
        // ConcurrentHashMap allows removal while its keys are being iterated, so each key seen is
        // destroyed and removed without an exception.
        for (unitId in cachedAds.keys) {
            removeCachedAd(unitId)
        }
    }

    /**
     * 请求广告
     * @param activity 上下文
     * @param adGroup 广告组
     * @param unitId 广告单元id
     * @param listener 广告监听器
     * @param managerListener 管理器监听器
     */
    fun requestAd(
        activity: Activity,
        adGroup: String,
        unitId: String,
        listener: FullscreenAdListener,
        managerListener: Listener,
        customRequest: Boolean
    ) {
        if (unitId.isEmpty()) {
            VelrevelLog.d("no ad, unit id is empty")
            listener.onError("no ad, unit id is empty")
            return
        }

        // 优先从缓存管理器获取缓存的广告
        var adLoader = cachedAds[unitId]
        var usedCached = false
        if (adLoader?.isDestroyed == false) {
            // The caller receives onAdRewarded at once for any live cached loader, before its
            // readiness is checked. usedCached then stops the fresh loader below from sending it a
            // second time.
            listener.onAdRewarded(adLoader.ad)
            // 如果缓存广告的时间过长，就重新加载
            if (System.currentTimeMillis() - lastCacheTime > 10 * 1000L) {
                println("Kai interstitialCache.returnAdImmediately()")
                adLoader.reload()
            }
            usedCached = true
            adLoader.setListener(listener)
            // If isReady, the loader is handed over and the method returns without onAdLoaded; the
            // log reports this as still loading. If isAdReady, onAdLoaded is also called at once.
            // If neither is true, the cached loader is destroyed and replaced.
            if (adLoader.isReady()) {
                managerListener.onEvent(adLoader.loader)
                VelrevelLog.d("use cached ad, ad is loading: $unitId")
                return
            } else if (adLoader.isAdReady()) {
                // 缓存广告已经就绪，直接使用
                managerListener.onEvent(adLoader.loader)
                VelrevelLog.d("use cached ad: $unitId")
                listener.onAdLoaded(adLoader.ad)
                // 埋点 - 使用广告缓存
                AnalyticsReporter.instance.trackAttrAdCacheUse()
                return
            } else {
                VelrevelLog.e("ad is can't use, is load error or is timeout")
            }
        }

        // 移除失败的缓存并销毁它
        adLoader?.destroy()
        cachedAds.remove(unitId)

        VelrevelLog.d("cache ad fail: $unitId, restart request cache ad")
        // 如果没有可用的缓存广告，直接加载新广告
        adLoader = RewardAdLoader(activity, "60214",
            unitId,
            customRequest,
            timeoutMillis,
            object : FullscreenAdListener {
                override fun onAdLoaded(ad: FullscreenAdBase) {
                    listener.onAdLoaded(ad)
                }

                override fun onAdOpened(ad: FullscreenAdBase) {
                    listener.onAdOpened(ad)
                }

                override fun onAdClosed(ad: FullscreenAdBase) {
                    cachedAds.remove(unitId)
                    listener.onAdClosed(ad)
                }

                override fun onAdClicked(ad: FullscreenAdBase) {
                    listener.onAdClicked(ad)
                }

                override fun onAdRewarded(ad: FullscreenAdBase) {
                    // Example: a cached loader was found but could not be used, so usedCached is
                    // true and the caller already got onAdRewarded at the top. This reward is
                    // therefore not forwarded.
                    if (!usedCached) {
                        listener.onAdRewarded(ad)
                    }
                }

                override fun onError(s: String) {
                    cachedAds.remove(unitId) // 移除失败的缓存
                    listener.onError(s)
                }
            })
        cachedAds[unitId] = adLoader
        managerListener.onEvent(cachedAds[unitId]?.loader)
    }

    /**
     * 清理缓存，销毁对应的广告实例
     * @param unitId 广告单元ID
     */
    fun removeCachedAd(unitId: String) {
        cachedAds[unitId]?.destroy()
        cachedAds.remove(unitId)
    }

    companion object {
        @get:JvmName("lazyInstance")
        private val instance: AdCacheManager3 by lazy { AdCacheManager3() }

        @JvmStatic
        fun getInstance(): AdCacheManager3 = instance
    }
}
