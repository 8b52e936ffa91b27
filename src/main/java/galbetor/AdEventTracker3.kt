/*
 * Builds one shared Bundle of identifying fields for a single loaded ad at construction, then logs
 * click and impression events through AdEventTracker with that bundle. onAdRequested and
 * onAdFilled only store their first timestamps. onAdImpression turns those timestamps into
 * request-to-fill and fill-to-impression durations; if either callback has not run, its time is
 * still 0 and the durations are measured from 0. setBidInfo marks the ad as bid and adds bid
 * fields, after which clicks and impressions also log a bid-specific event. reportAdValue builds
 * its own bundle from the controller it is given.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

/**
 * The init block casts ad to BaseAdController, so constructing with any other LoadedAd throws
 * ClassCastException.
 */
class AdEventTracker3(private val context: Context, private val ad: LoadedAd) {

    @Volatile
    private var requestSent = false

    @Volatile
    private var fillSent = false

    private var requestTime: Long = 0L

    @Volatile
    private var impressionSent = false

    private var fillTime: Long = 0L
    private var impressionTime: Long = 0L
    private var hasBid = false
    /**
     * Reused by every event: "net", "life_count" and "day_count" are overwritten on each click or
     * impression, so each event carries the latest values plus any bid fields added so far.
     */
    private val bundle = Bundle()

    init {
        val node = ad as BaseAdController
        // The unique id joins the host's title source and the ad height with an underscore, e.g.
        // source "x" and height 3 give "x_3".
        bundle.putString("unique_id", node.getAdHost().getTitleSource() + "_" + node.getAdHeight())
        bundle.putString("app_id", node.getAdImage())
        bundle.putString("placement_id", node.getAdUrl())
        bundle.putString("unit_id", node.getAdUnitId())
        bundle.putString("ad_type", node.getAdWidth().toString())
        bundle.putString("platform_id", node.getAdType().toString())
        bundle.putString("load_method", node.getAdPosition().toString())
        bundle.putInt("step", node.getAdHeight())
        bundle.putString("sdk_version_code", AdSdkInfo.getInstance().getSdkVersionString())
    }

    private fun logEvent(event: String) {
        AdEventTracker.logEvent(event, bundle)
    }

    fun onAdClick(ad: LoadedAd) {
        bundle.putString("net", NetworkUtils.getNetworkTypeName(context))
        val counter = AdCounterStore
        // Clicks are not deduplicated: every call increments the lifetime click count and logs
        // again, while the day count is only read.
        val clickLife = counter.incrementClickCountInLife(context)
        bundle.putLong("life_count", clickLife.toLong())
        val clickDay = counter.getClickCountToday(context)
        bundle.putLong("day_count", clickDay.toLong())
        logEvent("bi_ad_click")
        if (hasBid) {
            logEvent("bi_ad_bid_click")
        }
    }

    fun onAdImpression(ad: LoadedAd) {
        // Only the first impression is counted and logged; later calls do nothing.
        if (!impressionSent) {
            impressionSent = true
            impressionTime = System.currentTimeMillis()
            bundle.putString("net", NetworkUtils.getNetworkTypeName(context))
            val counter = AdCounterStore
            val impLife = counter.incrementImpressionCountInLife(context)
            bundle.putLong("life_count", impLife.toLong())
            val impDay = counter.getImpressionCountToday(context)
            bundle.putLong("day_count", impDay.toLong())
            // Example: request at 1000 ms, fill at 1400 ms and impression at 1900 ms give
            // req_fill_time 400 and fill_imp_time 500.
            bundle.putLong("req_fill_time", fillTime - requestTime)
            bundle.putLong("fill_imp_time", impressionTime - fillTime)
            logEvent("bi_ad_impression")
            if (hasBid) {
                logEvent("bi_ad_bid_imp")
            }
        }
    }

    fun onAdFilled(ad: LoadedAd) {
        // Only the first fill time is kept, so repeated fill callbacks do not shift the durations.
        if (!fillSent) {
            fillSent = true
            fillTime = System.currentTimeMillis()
        }
    }

    fun onAdRequested(ad: LoadedAd) {
        if (!requestSent) {
            requestSent = true
            requestTime = System.currentTimeMillis()
        }
    }

    fun reportAdValue(ad: BaseAdController) {
        // A fresh bundle keeps the price fields out of the shared event bundle, and it reads from
        // the given controller rather than the constructor's ad.
        val adValueBundle = Bundle()
        adValueBundle.putString("unique_id", ad.getAdHost().getTitleSource() + "_" + ad.getAdHeight())
        adValueBundle.putString("app_id", ad.getAdImage())
        adValueBundle.putString("placement_id", ad.getAdUrl())
        adValueBundle.putString("ad_unit_id", ad.getAdUrl())
        adValueBundle.putString("unit_id", ad.getAdUnitId())
        adValueBundle.putString("ad_type", ad.getAdWidth().toString())
        adValueBundle.putString("platform_id", ad.getAdType().toString())
        adValueBundle.putString("load_method", ad.getAdPosition().toString())
        adValueBundle.putDouble("real_ecpm", ad.getCachedPrice())
        adValueBundle.putDouble("ecpm", ad.getEcpm())
        adValueBundle.putInt("step", ad.getAdHeight())
        adValueBundle.putString("sdk_version_code", AdSdkInfo.getInstance().getSdkVersionString())
        AdEventTracker.logEvent("lib_ad_value_imp", adValueBundle)
    }

    fun setBidInfo(reqChainId: String?, valueHigher: String?, valueLower: String?) {
        // Set before either branch, so every later click and impression also logs its bid event.
        hasBid = true
        // these platforms report the owning controller's bid value instead of a price range
        if (StatusCodes.isKnownNotDefault(ad.getAdType()) || ad.getAdType() == 50044) {
            val owner = BaseAdController.getOwnerController(ad) as AdChainNode
            // The owner's ecpm is divided by 1000, e.g. 2500.0 becomes 2.5; the cast throws if the
            // owner is not an AdChainNode.
            val priceValue = owner.getEcpm() / 1000
            bundle.putDouble("bid_value", priceValue)
        } else {
            bundle.putString("req_chain_id", reqChainId ?: "")
            // A null or empty upper bound is reported as "highest", and a null or empty lower
            // bound as "lowest".
            val higherVal = if (TextUtils.isEmpty(valueHigher)) "highest" else valueHigher
            bundle.putString("value_higher", higherVal)
            val lowerVal = if (TextUtils.isEmpty(valueLower)) "lowest" else valueLower
            bundle.putString("value_lower", lowerVal)
        }
    }
}
