/*
 * Sends analytics events for bidding ads: request, bid value, impression and win hooks. Every
 * event passes through isBiddingUser, and sendBidEvent builds the Bundle and logs it with
 * AdEventTracker. The first positive eCPM for each placement key is stored in SharedPreferences,
 * and later events report eCPM as a ratio to it. Each event also carries a life count from
 * recordBidCount, which combines an in-memory map with a persisted counter. No event is sent for a
 * key until its first eCPM is stored.
 */
package galbetor

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.renrafen.lib.config.GlobalConfig
import com.lanbelor.ads.AmberAdSdkImpl

object BiddingAnalysis {

    /**
     * Maps a unique id to its life count for the life of the process. recordBidCount fills it, and
     * it is lost on restart, while the counter its values come from persists.
     */
    private val recordedBidCounts = mutableMapOf<String, Int>()

    fun onBidRequested(ad: LoadableAd) {
        // sendBidEvent checks isBiddingUser again, so a request event runs the check twice.
        if (!isBiddingUser(ad)) return
        AdLogger.config("BiddingAnalysis -> onRequestBid")
        sendBidEvent("lib_fb_bid_req", "onRequestBid", ad)
    }

    fun onBidValueGet(ad: LoadableAd) {
        if (!isBiddingUser(ad)) return
        // The first value for a key is stored but not reported. Example: first value 2.5 is stored
        // silently, and a later 3.0 is reported as 1.2.
        if (BiddingStore.BiddingPrefs.isFirstBid(ad.getBidInfoKey())) {
            BiddingStore.BiddingPrefs.saveFirstBidEcpm(ad)
            return
        }

        sendBidEvent(
            "lib_ad_fb_bid_value_normalization",
            "onBidValueGet",
            ad
        )
    }

    /**
     * Impression and win events rely on sendBidEvent to apply isBiddingUser to the owner
     * controller.
     */
    fun onBidShown(ad: LoadedAd) {
        sendBidEvent("lib_fb_bid_imp", "onBidOneShown", BaseAdController.getOwnerController(ad))
    }

    fun onBidWon(ad: LoadedAd) {
        sendBidEvent("lib_fb_bid_win", "onBidWin", BaseAdController.getOwnerController(ad))
    }

    abstract class BiddingStore {
        companion object BiddingPrefs {
            private fun getPrefs(): SharedPreferences =
                GlobalConfig.getInstance().getGlobalContext()
                    .getSharedPreferences("_lib_ad_sp_bidding_analysis", Context.MODE_PRIVATE)

            fun isFitUser(): Boolean =
                getPrefs().getBoolean("_is_fit_user", false)

            fun setFitUser(isFit: Boolean) {
                getPrefs().edit().putBoolean("_is_fit_user", isFit).apply()
            }

            /**
             * Returns null when nothing is stored or the stored string does not parse, and
             * isFirstBid treats either case as a first bid.
             */
            fun getFirstBidEcpm(bidInfoKey: Int): Double? =
                getPrefs().getString("_first_bid_info_$bidInfoKey", null)?.toDoubleOrNull()

            fun isFirstBid(bidInfoKey: Int): Boolean =
                getFirstBidEcpm(bidInfoKey) == null

            fun saveFirstBidEcpm(ad: LoadableAd) {
                val infoKey = ad.getBidInfoKey()
                AdLogger.config("BiddingAnalysis -> onBidValueGet: isFirstBid = _first_bid_info_$infoKey,ecpm = ${ad.ecpmOf()}")
                // A zero or negative eCPM is not stored, so the key still counts as a first bid
                // and the next value is tried again.
                if (ad.ecpmOf() > 0.0) {
                    getPrefs().edit()
                        .putString("_first_bid_info_${ad.getBidInfoKey()}", ad.ecpmOf().toString())
                        .apply()
                }
            }

            @Synchronized
            fun recordBidCount(uniqueId: String): Int {
                // Only the first call for a given id in a process bumps the shared persisted
                // counter. Example: stored 4, id "A" gets 5, "A" again gets 5, and "B" gets 6.
                val count = recordedBidCounts[uniqueId] ?: run {
                    val newCount = getPrefs().getInt("_recorded_bid_count", 0) + 1
                    recordedBidCounts[uniqueId] = newCount
                    getPrefs().edit().putInt("_recorded_bid_count", newCount).apply()
                    newCount
                }
                return count
            }
        }
    }

    /**
     * Requires the ad to be an AdItem2, or the cast throws ClassCastException.
     */
    private fun LoadableAd.ecpmOf(): Double = (this as AdItem2).getEcpm()

    /**
     * Bid values are compared per network placement.
     */
    private fun LoadableAd.getBidInfoKey(): Int = adSource?.hashCode() ?: 0

    private fun isBiddingUser(ad: LoadableAd): Boolean {
        // Once the flag is stored as true, isNewUser is not queried again. While it is false,
        // every call queries it and stores the result.
        if (!BiddingStore.BiddingPrefs.isFitUser()) {
            val isNewUser = AmberAdSdkImpl.getInnerInstance().isNewUser()
            BiddingStore.BiddingPrefs.setFitUser(isNewUser)
            if (!isNewUser) return false
        }
        // 判断是否是bidding广告
        return ad is FbBiddingController
    }

    private fun sendBidEvent(sendEvent: String, name: String, ad: LoadableAd) {
        if (!isBiddingUser(ad)) return

        AdLogger.config("BiddingAnalysis -> $name: sendEvent = $sendEvent")
        // 首次 bid
        val firstEcpm = BiddingStore.BiddingPrefs.getFirstBidEcpm(ad.getBidInfoKey()) ?: return

        // Smart-casts ad for the controller calls below
        ad as AdChainNode

        // The index counts only controllers of that ad type, and indexOf takes the first matching
        // source. Example: sources [a, b, c] with this ad on b give index 1 and unique id
        // "title-1". A source not in the list ends the event.
        val bidIndex = (AdChainNode.getControllers(ad)
            .filterIsInstance<LoadableAd>()
            .filter { it.adType == 50001 }
            .map { it.adSource }
            .indexOf(ad.adSource)).takeIf { it != -1 } ?: return

        val eventBundle = Bundle().apply {
            val adConfig = ad.getAdConfig()
            val adManager = ad.getAdRequestInfo() as AdRequestManager
            val adUniqueId = "${adManager.getTitleSource()}-${bidIndex}"
            // The count is keyed by title source alone, so every bid index under one title shares
            // one life count.
            val eventCount =
                BiddingStore.BiddingPrefs.recordBidCount(adManager.getTitleSource())

            if (sendEvent != "lib_fb_bid_req") {
                // The divisor is positive because only positive values are ever stored.
                putDouble("value", (ad.ecpmOf() / firstEcpm))
            }

            putString("placement_id", ad.adSource)
            putString("unique_id", adUniqueId)
            putInt("life_count", eventCount)
            putString("unit_id", adConfig.tag)
            putString("conf_id", adConfig.title)
            putString("ad_type", adConfig.rows.toString())
            putString("app_id", ad.getAdConfig().category)
            putString("load_method", adConfig.subtitle)
            putString("net", NetworkUtils.getNetworkTypeName(GlobalConfig.getInstance().getGlobalContext()))
            putString("page", AdAnalyticsTracker.getCurrentPageName())
            putString("scene", adManager.getAdInfo().title)
            putString("version", AdAnalyticsTracker.getVersionKey())
        }

        AdEventTracker.logEvent(sendEvent, eventBundle)
    }
}
