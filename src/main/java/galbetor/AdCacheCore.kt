/*
 * Keeps loaded ad controllers in per-key caches and hands out the best still-valid one for a
 * request. getInstance lazily creates one cache per integer key. putAd and getAdAndRemove are
 * synchronized, and both first purge and destroy ads that are too old or no longer loaded. A
 * lookup filters by cache strategy and, for SamePlacement, by placement id. It then picks the best
 * candidate and removes it, so a returned ad is no longer in the cache.
 */
package galbetor

import android.os.SystemClock
import com.renrafen.lib.config.GlobalConfig
import com.lanbelor.ads.loader.CacheStrategy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

internal class AdCacheCore private constructor() {
    private fun log(message: String) {
        AdLog.config("AdCacheCore => $message")
    }

    /**
     * Copy-on-write, so filter and removeAll iterate a snapshot; mutations go through the
     * synchronized public methods.
     */
    private val cachedAds = CopyOnWriteArrayList<BaseAdController>()
    private val adList = mutableListOf<BaseAdController>()

    @Synchronized
    fun putAd(ad: BaseAdController) {
        removeInvalidAds()
        cachedAds.add(ad)
        log("putAd # $ad")
        if (GlobalConfig.getInstance().isDebug) {
            log("putAd # ad isAdLoad: ${ad.isAdLoaded()}")
        }
    }

    private fun filterAds(
        placementId: String,
        cacheStrategy: CacheStrategy,
        fromDefaultConfig: Boolean,
    ): List<BaseAdController> {
        // With fromDefaultConfig, every cached ad passes the strategy check. Otherwise an ad is
        // kept only if its own ad config maps to the requested strategy.
        val defaultFilteredAds = if (fromDefaultConfig) {
            cachedAds
        } else {
            cachedAds.filter {
                AdCacheConfig.getCacheStrategy(it.adHost.adConfig) == cacheStrategy
            }
        }

        // Only SamePlacement narrows further to the exact placement id; any other strategy lets an
        // ad serve other placements.
        return if (cacheStrategy == CacheStrategy.SamePlacement) {
            defaultFilteredAds.filter {
                placementId == it.adHost.placementId
            }
        } else {
            defaultFilteredAds
        }
    }

    /**
     * Destroys the ad and returns true when it should be dropped, so it can serve directly as the
     * removeAll predicate.
     */
    private fun removeIfInvalid(ad: BaseAdController): Boolean {
        val isValid = isAdValid(ad)
        if (!isValid) {
            ad.destroy()
            log("removeIfInvalid # $ad")
        }
        return !isValid
    }

    private fun isAdValid(ad: BaseAdController): Boolean {
        // Age is elapsedRealtime minus the callback holder's start time, truncated to whole
        // minutes. For example, 29 min 59 s gives 29, which is still under the default limit.
        val expiredMinute = TimeUnit.MILLISECONDS.toMinutes(
            SystemClock.elapsedRealtime() - ad.callbackHolder.startTime
        )
        // The limit in minutes comes from the remote key lib_ad_valid_time, default 30. An ad
        // whose age equals the limit is already invalid because the check is strict.
        val validMinute = RemoteConfig.getLong("lib_ad_valid_time", 30L)
        // The ad must also report itself as loaded.
        return expiredMinute < validMinute && ad.isAdLoaded()
    }

    private fun removeInvalidAds() {
        cachedAds.removeAll { removeIfInvalid(it) }
    }

    private fun score(ad: BaseAdController): Float {
        // Lower is better. This is height divided by the number of controllers in the ad's chain;
        // for example, height 250 with 5 controllers scores 50.
        return ad.adHeight * 1.0f / AdChainNode.getControllers(ad).size
    }

    private fun findBestAd(cacheAds: List<BaseAdController>): BaseAdController? {
        log("findBestAd====>wait for sort cacheAds: $cacheAds")
        // Ads with positive eCPM form one pool where the highest eCPM wins. The others are ranked
        // by lowest score.
        val (includeUngrouped, groupedAdList) = cacheAds.partition {
            it.ecpm > 0.0
        }
        val ungroupedAd = includeUngrouped.maxByOrNull { it.ecpm }
        val adInfo = groupedAdList.minByOrNull {
            score(it)
        }
        if (ungroupedAd == null) {
            return adInfo
        }
        if (adInfo == null) {
            return ungroupedAd
        }
        // The two pool winners are compared by score alone, and a tie goes to the eCPM ad.
        // Example: eCPM ad scoring 40 against another scoring 50 returns the eCPM ad.
        val sortedAds = if (score(ungroupedAd) <= score(adInfo)) {
            listOf(ungroupedAd)
        } else {
            listOf(adInfo)
        }
        log("findBestAd=====>last sorted best Ad: $sortedAds")
        return sortedAds.first()
    }

    private fun findAndRemoveBestAd(cacheAds: List<BaseAdController>): BaseAdController? {
        val ad = findBestAd(cacheAds)
        ad?.let {
            // Removal is from the shared cache, not from the filtered list passed in.
            cachedAds.remove(ad)
        }
        return ad
    }

    @Synchronized
    fun getAdAndRemove(
        placementId: String,
        cacheStrategy: CacheStrategy,
        fromDefaultConfig: Boolean,
    ): BaseAdController? {
        // The purge runs before filtering, so expired or unloaded ads are destroyed instead of
        // being returned.
        removeInvalidAds()
        val ad = findAndRemoveBestAd(filterAds(placementId, cacheStrategy, fromDefaultConfig))
        log("getAdAndRemove # placementId:$placementId,$ad")
        if (GlobalConfig.getInstance().isDebug) {
            log("getAdAndRemove # ad isAdLoad: ${ad?.isAdLoaded()}")
        }
        return ad
    }

    companion object {
        @Volatile
        private var cache: ConcurrentHashMap<Int, AdCacheCore> = ConcurrentHashMap()

        /**
         * Double-checked creation: the unlocked read serves existing keys, and the recheck under
         * the lock stops two threads from creating separate instances for the same new key.
         */
        fun getInstance(key: Int): AdCacheCore = cache[key] ?: synchronized(cache) {
            cache[key] ?: AdCacheCore().also { cache[key] = it }
        }
    }
}
