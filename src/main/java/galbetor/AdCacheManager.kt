/*
 * Keeps discarded ads whose platform id is one of three listed values in two in-memory priority
 * queues, so a later request can reuse an ad instead of loading a new one. cacheAd decides for
 * each ad whether to queue it, leave it alone or destroy it. takeCachedAd drains the matching
 * queue, destroying stale entries until it finds a fresh one. Both sides pick the queue the same
 * way, by whether the host's config is a ParallaxConfig with parallax set. Entry order comes from
 * CachedAdEntry.compareTo.
 */
package galbetor

import android.os.Bundle
import android.os.SystemClock
import com.lanbelor.ads.AmberAdSdk
import java.util.PriorityQueue
import java.util.concurrent.TimeUnit

/**
 * Reuse & Discard Rule
 * Eligible discarded ads are cached for reuse; every other ad is destroyed.
 */
internal object AdCacheManager {
    /**
     * Both queues are shared state used by cacheAd and takeCachedAd; poll returns the entry that
     * compareTo ranks smallest.
     */
    private val interstitialQueue: PriorityQueue<CachedAdEntry> = PriorityQueue()
    private val openAdQueue: PriorityQueue<CachedAdEntry> = PriorityQueue()


    /**
     * True only when the id equals one of the three listed values; the same filter decides which
     * siblings count in getRankAmongSiblings.
     */
    private fun isEligibleCode(adType: Int, ): Boolean {
        return listOf(50002, 50044, 50001).contains(adType)
    }

    @JvmStatic
    fun cacheAd(loadedAd: LoadedAd) {
        // While the test switch disables the ads cache, nothing is cached: ads are destroyed here and takeCachedAd
        // returns null.
        if (TestDebugger.getInstance().isDisableAdsCache) {
            AdDestroyer.destroyAd(loadedAd)
            return
        }

        if (loadedAd is BaseAdController) {
            val adRequestManager = loadedAd.adHost
            // If the host has already loaded its ads, the ad is left as is and is neither cached nor destroyed.
            if (adRequestManager is AdRequestManager && adRequestManager.isAdsLoaded) {
                return
            }
        }

        if (loadedAd is CacheableAd) {
            // Both the SDK's cache switch for this width and url and the platform id check must
            // pass; otherwise the ad falls through to destruction below. The casts that follow
            // assume such an ad is a BaseAdController hosted by an AdRequestManager, and throw
            // ClassCastException if it is not.
            if (AmberAdSdk.isEnableCacheStrategy(loadedAd.adWidth, loadedAd.adUrl) && isEligibleCode(loadedAd.platformId)) {
                val adController = loadedAd as BaseAdController
                val adManager = adController.adHost as AdRequestManager

                if (adManager.isAdsLoaded) return

                val isOpenAd = isOpenAdAd ( loadedAd)
                val queue = if (isOpenAd) openAdQueue else interstitialQueue
                // A queued ad stays alive; it is destroyed later only if takeCachedAd finds it
                // stale.
                queue.add(CachedAdEntry(loadedAd))
                AdEventTracker.logEvent("ad_cache_put", Bundle().apply {
                    putString("ads_pid", loadedAd.amberPlacementId)
                    putString("pid", loadedAd.sdkPlacementId)
                })
                LogUtil.info("ReuseDiscardAdCore put ${loadedAd.amberPlacementId},${loadedAd.sdkPlacementId},total ${if (isOpenAd) "OpenAd" else "InterstitialAd"} cached ${queue.size}")
                return
            }
        }

        LogUtil.info("ReuseDiscardAdCore cache -> destroy ad $loadedAd")
        // Reached by any ad that is not cacheable or fails the cache checks.
        AdDestroyer.destroyAd(loadedAd)
    }

    @JvmStatic
    fun takeCachedAd(adManager: AdRequestManager): CacheableAd? {
        if (TestDebugger.getInstance().isDisableAdsCache) {
            return null
        }

        // Only ad type 3 is served from the cache
        val adType = adManager.adType
        if (adType != 3) return null

        val adId = adManager.placementId2
        // A manager whose id has no ads configured is refused before any queue is touched, so the
        // queue keeps its entries.
        if (!AdConfigManager.getInstance().hasAds(adId)) return null

        // The same bundle serves both outcomes: it is logged with hit false on a miss, and on a
        // hit it is switched to true and given the sdk placement id.
        val bundle = Bundle()
        bundle.putString("ads_pid", adId)
        bundle.putString("hit", "false")

        val isOpenAd = isOpenAdManager ( adManager )
        val queue = if (isOpenAd) openAdQueue else interstitialQueue

        // Entries come out best first. Each stale one is destroyed and dropped, so one call can
        // empty the queue. A hit removes its entry, so a cached ad is handed out only once.
        while (true) {
            val entry = queue.poll() ?: break
            if (entry.isFresh) {
                val loadedAd = entry.ad
                AdEventTracker.logEvent("ad_cache_get", bundle.apply {
                    putString("hit", "true")
                    putString("pid", loadedAd.sdkPlacementId)
                })
                LogUtil.info("ReuseDiscardAdCore hit success $adId, ${loadedAd.sdkPlacementId}")
                return loadedAd
            }

            val expiredAd = entry.ad
            expiredAd.destroy()
        }

        AdEventTracker.logEvent("ad_cache_get", bundle)
        LogUtil.info("ReuseDiscardAdCore hit failure $adId")
        return null
    }

    private fun isOpenAdAd(cacheableAd: LoadedAd): Boolean {
        val loadedAd = cacheableAd as? BaseAdController
        return isOpenAdManager(loadedAd?.adHost)
    }

    private fun isOpenAdManager(adController: AdController?): Boolean {
        val parallaxSupport = adController?.adConfig as? ParallaxConfig
        return  parallaxSupport?.parallax == true
    }

    /**
     * Wraps a queued ad with its load time; the cast in the initializer assumes the ad is a
     * BaseAdController.
     */
    private class CachedAdEntry(
        val ad: CacheableAd
    ): Comparable<CachedAdEntry> {
        /**
         * The load time that the callback holder marked; it is compared with
         * SystemClock.elapsedRealtime, the clock the holder uses.
         */
        private val createdAtMillis: Long = (ad as BaseAdController).callbackHolder.startTime

        /**
         * The ad with the lowest sibling rank is polled first, then the one with the higher eCPM,
         * then the one with the earlier load time. Example: with equal ranks and eCPMs of 2.0 and
         * 1.5, the 2.0 ad comes out first. A rank of -1, for an id not found among its siblings,
         * sorts ahead of rank 0.
         */
        override fun compareTo(other: CachedAdEntry): Int {
            val c1 = getRankAmongSiblings(other.ad)
            val c2 = getRankAmongSiblings(ad)
            return when {
                c1 < c2 -> 1
                c1 > c2 -> -1
                else -> {
                    val s1 = getControllerScore(other.ad)
                    val s2 = this.getControllerScore(ad)
                    when {
                        s1 > s2 -> 1
                        s1 < s2 -> -1
                        else -> {
                            val t1 = other.createdAtMillis
                            val t2 = this.createdAtMillis
                            when {
                                t1 < t2 ->  1
                                t1 > t2 -> -1
                                else -> 0
                            }
                        }
                    }
                }
            }
        }

        private fun getControllerScore(loaded: LoadedAd): Double {
            val controller = BaseAdController.getOwnerController(loaded) as AdChainNode
            return controller.ecpm
        }

        /**
         * Gives the position of this ad's sdk placement id among the eligible controllers of its
         * chain, in the order getControllers returns them, or -1 when the id is absent.
         */
        private fun getRankAmongSiblings(loaded: LoadedAd): Int {
            val ids = AdChainNode.getControllers(loaded).filterIsInstance<AdChainNode>().filter {
                isEligibleCode(it.platformId)
            }.map { it.sdkPlacementId }
            val currentId = (loaded as BaseAdController).sdkPlacementId
            return ids.indexOf(currentId)
        }

        /**
         * toMinutes truncates, so an ad 30 minutes 59 seconds old reads 30 and still counts as
         * fresh, while one 31 minutes old reads 31 and is stale.
         */
        val ageMinutes: Long
            get() = TimeUnit.MILLISECONDS.toMinutes(SystemClock.elapsedRealtime() - createdAtMillis)

        /**
         * 缓存的广告如果超过 30 分钟还没使用，直接丢弃
         */
        val isFresh: Boolean
            get() = ageMinutes <= 30
    }
}
