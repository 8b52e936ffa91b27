package galbetor

import java.util.concurrent.ConcurrentHashMap

/**
 * What the ad show rules remember while the app runs: per ad group, how many times an ad was
 * asked to open since the group's interval last passed and when one was last shown, and the
 * one-shot flags that skip the next app-start or inner-app ad.
 */
object AdCacheStore {
    private val openAdTimes = ConcurrentHashMap<String, Int>()
    private val lastShowTimes = ConcurrentHashMap<String, Long>()

    @Volatile
    private var skipFunOnce = false

    @Volatile
    private var skipInnerAppOnce = false

    @JvmStatic
    fun isSkipFunOnce(): Boolean = skipFunOnce

    @JvmStatic
    fun setSkipFunOnce(skip: Boolean) {
        skipFunOnce = skip
    }

    @JvmStatic
    fun isSkipInnerAppOnce(): Boolean = skipInnerAppOnce

    @JvmStatic
    fun setSkipInnerAppOnce(skip: Boolean) {
        skipInnerAppOnce = skip
    }

    @JvmStatic
    fun incrementOpenAdTimes(adGroup: String) {
        openAdTimes.merge(adGroup, 1, Int::plus)
    }

    @JvmStatic
    fun getOpenAdTimes(adGroup: String): Int = openAdTimes[adGroup] ?: 0

    @JvmStatic
    fun resetOpenAdTimes(adGroup: String) {
        openAdTimes.remove(adGroup)
    }

    /**
     * 0 when no ad of the group was shown yet, so the first show is never held back by the
     * interval.
     */
    @JvmStatic
    fun getLastShowTime(adGroup: String): Long = lastShowTimes[adGroup] ?: 0L

    @JvmStatic
    fun recordShowTime(adGroup: String) {
        lastShowTimes[adGroup] = System.currentTimeMillis()
    }
}
