package galbetor

import android.os.Bundle
import android.os.SystemClock
import com.lanbelor.ads.AmberAdSdk
import java.util.PriorityQueue
import java.util.concurrent.TimeUnit

/**
 * The reuse/discard cache of the AdManager chain's loaders (CachedAdLoader): the ads they hand it
 * are AdRequestInfo of the chain, read through the controller that owns them.
 */
object ReuseDiscardAdCore {
  @JvmStatic
  fun putAd(ad: AdObject?) {
    if (TestDebugger.getInstance().isDisableAdsCache()) {
      AdViewDestroyer.destroyAd(ad)
      return
    }
    // Only ads whose retryCount is one of the reusable codes are cached; every other ad is
    // destroyed below.
    if (ad is AdRequestInfo &&
      AmberAdSdk.isEnableCacheStrategy(ad.width, ad.sdkKey) &&
      ad.isReusableCode()
    ) {
      val manager = ad.adContainer()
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
  fun takeCachedAd(adManager: AdManager): AdRequestInfo? {
    if (TestDebugger.getInstance().isDisableAdsCache()) {
      return null
    }
    if (adManager.getAdType() != 3) {
      return null
    }
    val posId = adManager.getUrl()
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
      AdViewDestroyer.destroyAd(entry.ad)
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
  private fun AdObject.isReusableCode(): Boolean = retryCount.isReusableCode()
  private fun Int.isReusableCode(): Boolean = listOf(
    50002,
    50044,
    50001
  ).any { it == this }

  /** The AdManager the controller owning the ad loads for. */
  private fun AdObject.adContainer(): AdManager =
    ControllerChainNode.getOwnerController(this).getAdContainer() as AdManager

  /** The ad type of the request the ad was loaded for. */
  private val AdObject.width: Int
    get() = ControllerChainNode.getOwnerController(this).getControllerType()

  /** The app's placement id (the AdManager's unit id) the ad was loaded for. */
  private val AdObject.sdkKey: String
    get() = adContainer().getUrl()

  private fun AdManager?.isManagerBlocked(): Boolean {
    val item = this?.pendingItem
    return item is CompositeConfig && item.enabled
  }

  private fun AdObject.isAdBlocked(): Boolean {
    val manager = ControllerChainNode.getOwnerController(this).getAdContainer() as? AdManager
    return manager.isManagerBlocked()
  }

  private class CachedAdEntry(val ad: AdRequestInfo) : Comparable<CachedAdEntry> {
    /**
     * The chain's controllers keep no load time on the elapsed clock; an ad is cached as soon as
     * its load is reported, so the entry's age counts from here.
     */
    private val cachedAt = SystemClock.elapsedRealtime()
    private fun ratioOf(ad: AdObject) =
      (ControllerChainNode.getOwnerController(ad) as ControllerChainNode).price
    /**
     * Returns -1 when the placement is not among the reusable owners, which sorts that entry ahead
     * of all others.
     */
    private fun ownerIndex(ad: AdObject) = ControllerChainNode.getControllers(ad)
      .filter { it.retryCount.isReusableCode() }
      .map { it.placement }
      .indexOf(ControllerChainNode.getOwnerController(ad).placement)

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
