package galbetor

import android.os.Bundle
import android.os.SystemClock
import com.lanbelor.ads.AmberAdSdk
import java.util.PriorityQueue
import java.util.concurrent.TimeUnit

object ReuseDiscardAdCore {
  @JvmStatic
  fun putAd(ad: AdObject) {
    if (TestDebugger.getInstance().isDisableAdsCache()) {
      AdViewDestroyer.destroyAd(ad)
      return
    }
    // Only ads whose retryCount is one of the reusable codes are cached; every other ad is
    // destroyed below.
    if (ad is AdEvent &&
      AmberAdSdk.isEnableCacheStrategy(ad.width) &&
      ad.isReusableCode()
    ) {
      val manager = (ad as BaseAdController).adContainer as AdManager
      // A manager that is already filled leaves the ad alone: it is neither queued nor destroyed.
      if (manager.isFilled) {
        return
      }
      val isBlocked = ad.isAdBlocked()
      // Blocked and unblocked ads go to separate queues, so takeCachedAd reads from the queue
      // matching its own manager.
      val cache = if (isBlocked) openAdQueue else interstitialQueue
      cache.add(CachedAdEntry(ad))
      val bundle = Bundle()
      bundle.putString("ads_pid", ad.sdkKey)
      bundle.putString("pid", ad.placement)
      AdEventTracker.logEventWithBundle("ad_cache_put", bundle)
      AdLog.info(
        "ReuseDiscardAdCore put ${ad.sdkKey},${ad.placement}," +
            "total ${if (isBlocked) "OpenAd" else "InterstitialAd"}" +
            " cached ${cache.size}"
      )
      return
    }
    AdViewDestroyer.destroyAd(ad)
  }

  @JvmStatic
  fun takeCachedAd(adManager: AdManager): AdEvent? {
    if (TestDebugger.getInstance().isDisableAdsCache()) {
      return null
    }
    if (adManager.adType() != 3) {
      return null
    }
    val posId = adManager.amberPlacementId
    if (!AdConfigManager.getInstance().hasAds(posId)) {
      return null
    }
    val bundle = Bundle()
    bundle.putString("ads_pid", posId)
    // This is logged as a miss unless a fresh entry is found below.
    bundle.putString("hit", "false")
    val cache = if (adManager.isManagerBlocked()) openAdQueue else interstitialQueue
    var entry = cache.poll()
    // Stale entries are destroyed as they reach the head of the queue; fresher entries behind them
    // stay queued.
    while (entry != null && !entry.isFresh()) {
      entry.ad.destroy()
      entry = cache.poll()
    }
    if (entry != null) {
      val ad = entry.ad
      bundle.putString("hit", "true")
      bundle.putString("pid", ad.placement)
      AdEventTracker.logEventWithBundle("ad_cache_get", bundle)
      AdLog.info("ReuseDiscardAdCore hit success $posId, ${ad.placement}")
      return ad
    }
    AdEventTracker.logEventWithBundle("ad_cache_get", bundle)
    AdLog.info("ReuseDiscardAdCore hit failure $posId")
    return null
  }

  private val interstitialQueue = PriorityQueue<CachedAdEntry>()
  private val openAdQueue = PriorityQueue<CachedAdEntry>()
  private fun AdEvent.isReusableCode(): Boolean = retryCount.isReusableCode()
  private fun Int.isReusableCode(): Boolean = listOf(
    50002,
    50044,
    50001
  ).any { it == this }

  private fun IAdManager?.isManagerBlocked(): Boolean {
    val item = this?.pendingItem
    return item is CompositeConfig && item.enabled
  }

  private fun AdObject.isAdBlocked(): Boolean {
    val manager = ((this as? BaseAdController)?.adContainer)
    return manager.isManagerBlocked()
  }

  private class CachedAdEntry(val ad: AdEvent) : Comparable<CachedAdEntry> {
    private val cachedAt = (ad as BaseAdController).eventDispatcher.timestamp()
    private fun ratioOf(ad: AdObject) =
      (BaseAdController.getOwnerController(ad) as AbstractAdController).ratio
    /**
     * Returns -1 when the placement is not among the reusable owners, which sorts that entry ahead
     * of all others.
     */
    private fun ownerIndex(ad: AdObject) = AbstractAdController.tryGetOwnerControllers(ad)
      .filter { it.retryCount.isReusableCode() }
      .map { it.placement }
      .indexOf((ad as BaseAdController).placement)

    val ageMinutes: Long
      get() {
        val elapsedMs = SystemClock.elapsedRealtime() - cachedAt
        return TimeUnit.MILLISECONDS.toMinutes(elapsedMs)
      }

    /**
     * Minutes are truncated, so an entry aged 30 min 59 s counts as 30 and is still fresh.
     */
    fun isFresh() = ageMinutes <= 30

    // Lower owner index first, then higher ratio, then earlier cache time.
    override fun compareTo(other: CachedAdEntry): Int {
      // PriorityQueue polls the smallest entry, so returning -1 puts this entry first.
      val oi = ownerIndex(other.ad)
      val mi = ownerIndex(ad)
      if (oi < mi) return 1
      if (oi > mi) return -1
      val or = ratioOf(other.ad)
      val mr = ratioOf(ad)
      if (or > mr) return 1
      if (or < mr) return -1
      if (other.cachedAt < cachedAt) return 1
      if (other.cachedAt > cachedAt) return -1
      return 0
    }
  }
}
