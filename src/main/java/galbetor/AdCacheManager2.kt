/*
 * Keeps at most one full-screen ad loader per unit id in a concurrent map held by a lazily created
 * singleton, so ads can be preloaded and shown later. cacheAd warms an entry. showAdWithCache
 * either reuses a live entry by attaching the caller's listener, or replaces it with a fresh
 * loader that forwards every event to that caller. Loader callbacks evict their own entry on error
 * or close, so the next request starts a new load. getOrLoadAd uses a separate map of controller
 * loaders that nothing in this class ever removes from.
 */
package galbetor

import android.app.Activity
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * 广告缓存管理器
 * 核心功能：缓存广告到内存，展示时优先使用缓存
 */
class AdCacheManager2 private constructor() {

    // 将默认缓存超时时间设置为30分钟
    private val cacheTimeout = TimeUnit.MINUTES.toMillis(30)

    /**
     * Keyed by unit id. Entries are added by cacheAd and showAdWithCache and removed by loader
     * callbacks or removeCachedAd, so a key can vanish between a read and the next step.
     */
    private val cache = ConcurrentHashMap<String, AdLoader4>()

    /**
     * 缓存广告到内存
     *
     * @param context 用于加载广告的Activity
     * @param unitId 广告单元ID
     * @param appId 广告应用ID
     * @param ttl 自定义缓存超时时间（毫秒），不传则使用默认配置
     */
    fun cacheAd(context: Activity, unitId: String, appId: String, ttl: Long = cacheTimeout) {
        // VIP用户不缓存广告
        if (isVipSupported()) {
            // VIP users get no preloading: nothing is logged or stored.
            return
        }
        if (unitId.isEmpty()) {
            AppLog.debugFull( "no ad, unit id is empty")
            return
        }

        AppLog.debugFull( "start cache ad: $unitId")

        val existing = cache[unitId]
        // An entry is kept when it is not destroyed and is either idle or holding an ad. A
        // destroyed loader, or one that is neither idle nor holding an ad, falls through and is
        // replaced.
        if (existing != null && !existing.isDestroyed && (existing.isIdle || existing.isAdAvailable)) {
            AppLog.debugFull( "already cache ad: $unitId")
            return
        }

        // The stale loader is destroyed and unmapped before its replacement is stored, so only one
        // loader per unit id remains.
        existing?.destroy()
        cache.remove(unitId)

        AdAnalytics.logAdCacheRequest()

        // The loader is stored at once, before its load finishes, so a later cacheAd or
        // showAdWithCache finds it idle and does not start a second request.
        cache[unitId] = AdLoader4(context, appId, unitId, ttl, object : FullscreenAdListener {
            override fun onAdLoaded(ad: FullscreenAdBase) {
                AppLog.debugFull( "ad cached: $unitId")
                AdAnalytics.logAdCacheSuccess()
            }
            // When a cached ad fails to load, evict it from cache.
            override fun onError(error: String) {
                cache.remove(unitId)
            }
            // When a cached ad is closed, remove it from cache.
            override fun onAdClosed(ad: FullscreenAdBase) {
                cache.remove(unitId)
            }
            // Open, click and reward events are ignored here; showAdWithCache later attaches the
            // caller's own listener through setListener.
            override fun onAdOpened(ad: FullscreenAdBase) {}
            override fun onAdClicked(ad: FullscreenAdBase) {}
            override fun onAdRewarded(ad: FullscreenAdBase) {}

        })
    }

    /**
     * 使用缓存展示广告，优先检查缓存
     *
     * @param context 用于展示广告的Activity
     * @param unitId 广告单元ID
     * @param appId 广告应用ID
     * @param listener 广告状态回调
     * @param managerListener 用于返回广告加载器实例
     */
    fun showAdWithCache(context: Activity, unitId: String, appId: String, listener: FullscreenAdListener, managerListener: ResultCallback5) {
        // VIP用户直接返回错误
        if (isVipSupported()) {
            // Callers learn of the VIP skip only through onError; managerListener receives
            // nothing.
            listener.onError("is vip")
            return
        }
        if (unitId.isEmpty()) {
            AppLog.debugFull( "no ad, unit id is empty")
            listener.onError("no ad, unit id is empty")
            return
        }

        // 1. 始终优先尝试读取缓存，即使它在加载中
        var existing = cache[unitId]
        // 使用了已有缓存时为 true，此时新加载器不再转发 onAdRewarded
        var failCache = false

        // A destroyed loader is handled like a missing one and falls through to a fresh load.
        if (existing != null && !existing.isDestroyed) {

            failCache = true

            listener.onAdRewarded(existing.ad)

            // 关联新调用者的回调
            existing.setListener(listener)

            // 2. 判断缓存状态
            if (existing.isIdle) {
                // 状态：加载中
                managerListener.onResult(existing.loader)

                AppLog.debugFull("use cached ad, ad is loading: $unitId")

                // No new request is made; the pending load reports to the listener attached above.
                return
            } else if (existing.isAdAvailable) {
                // 状态：可用
                managerListener.onResult(existing.loader)

                AppLog.debugFull("use cached ad: $unitId")

                // An available ad is reported as loaded right away, because no further load event
                // would follow for it.
                listener.onAdLoaded(existing.ad)

                AdAnalytics.logAdCacheUse()

                return
            } else {

                // 状态：加载失败或已超时，降级到正常加载流程
                AppLog.errorFull("ad is can't use, is load error or is timeout")
            }
        }

        // 缓存不存在或失效，走正常加载流程
        // 先销毁旧的失效广告
        existing?.destroy()
        // Removing a key that has no entry does nothing, so this line also runs when no entry
        // existed.
        cache.remove(unitId)

        AppLog.debugFull("cache ad fail: $unitId, restart request cache ad")

        // The fresh loader always uses the default 30-minute timeout, not any ttl passed to
        // cacheAd earlier.
        val loader = AdLoader4(context, appId, unitId, cacheTimeout, object : FullscreenAdListener {
            override fun onAdLoaded(ad: FullscreenAdBase) {
                listener.onAdLoaded(ad)
            }
            override fun onAdOpened(ad: FullscreenAdBase) {
                listener.onAdOpened(ad)
            }
            override fun onAdClosed(ad: FullscreenAdBase) {
                // The entry is evicted before forwarding the event. A caller that calls cacheAd or
                // showAdWithCache from onAdClosed therefore finds no entry and starts a new load.
                cache.remove(unitId)
                listener.onAdClosed(ad)
            }
            override fun onAdClicked(ad: FullscreenAdBase) {
                listener.onAdClicked(ad)
            }
            override fun onAdRewarded(ad: FullscreenAdBase) {
                if (!failCache) {
                    listener.onAdRewarded(ad)
                }
            }
            override fun onError(error: String) {
                cache.remove(unitId)
                listener.onError(error)
            }
        })

        // 将新加载的Loader存入内存缓存
        cache[unitId] = loader

        // The loader is read back through the map, so this passes null if the entry was removed in
        // between.
        managerListener.onResult(cache[unitId]?.loader)
    }

    private val controllerLoaders = ConcurrentHashMap<String, AdControllerLoader>()

    /**
     * Hands back the loader kept for unitId, now reporting to listener, or builds, keeps and loads a
     * new one. autoShow gives the new loader an enabled CompositeConfig.
     */
    fun getOrLoadAd(
        activity: Activity,
        adGroup: String,
        unitId: String,
        listener: AdControllerListener,
        onLoader: (AdControllerLoader) -> Unit,
        autoShow: Boolean
    ) {
        // A kept loader is reused whatever its state. Only its listener changes, and load() is not
        // called again.
        val kept = controllerLoaders[unitId]
        if (kept != null) {
            kept.setListener(listener)
            onLoader(kept)
            return
        }
        // The loader is registered before load(), so a repeated call while it is loading reuses
        // this one.
        val loader = AdControllerLoader(activity, "YOUR_AD_APP_ID", unitId, listener)
        controllerLoaders[unitId] = loader
        if (autoShow) {
            // The config is set before onLoader and load() run, so the load uses it.
            loader.setConfig(CompositeConfig.Builder().setEnabled(true).build())
        }
        onLoader(loader)
        loader.load()
    }

    /** Drops the cached loader of unitId, destroying it, so the next request loads afresh. */
    fun removeCachedAd(unitId: String) {
        // remove returns a loader only when one was mapped, and destroy is skipped otherwise. Only
        // the ad cache is touched, not controllerLoaders.
        cache.remove(unitId)?.destroy()
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance create
         * only one instance.
         */
        private val instanceLazy = lazy { createInstance() }
        private fun createInstance(): AdCacheManager2 = AdCacheManager2()

        fun getInstance(): AdCacheManager2 = instanceLazy.value
    }
}
