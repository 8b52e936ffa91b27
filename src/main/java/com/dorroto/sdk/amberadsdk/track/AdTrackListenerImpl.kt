/*
 * Builds one ad-tracking event bundle per ad instance and reports impression and click analytics
 * through TiChiAnalyticsEvent.onAc25Event. The constructor fills in fixed ad identifiers.
 * onAdRequest and onAdLoadSuccess only stamp times, and onAdImpression adds the network type,
 * persisted counters from TrackPreference and two intervals before sending. Every send shares and
 * mutates the single mEventBundle, so a value written for one event stays in later ones.
 * setFbBiddingParams has to run before an impression or click for the extra bid events to go out.
 */
package com.dorroto.sdk.amberadsdk.track

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.renrafen.lib.tools.MD5Util
import com.dorroto.sdk.amberadsdk.ad.core.IAd
import com.dorroto.sdk.amberadsdk.module.ModuleConfig
import com.dorroto.sdk.amberadsdk.utils.IdUtil
import com.dorroto.sdk.amberadsdk.utils.NetUtil
import com.dorroto.sdk.amberadsdk.utils.TiChiAnalyticsEvent
import java.util.UUID

class AdTrackListenerImpl(context: Context, ad: IAd) {

    private val context = context

    /**
     * 唯一返回请求id
     */
    private val uniqueId = MD5Util.MD5(System.currentTimeMillis().toString() + "_" + UUID.randomUUID().toString() + "_" + IdUtil.getDeviceId(context))


    /**
     * These three flags let only the first request, load and impression call count; later repeats
     * are ignored.
     */
    @Volatile
    private var hasRequestCallback = false

    @Volatile
    private var hasLoadSuccessCallback = false

    @Volatile
    private var hasAdImpressionCallback = false

    private val mEventBundle: Bundle

    private var isFromFbBidding = false

    private var mRequestTime = 0L
    private var mLoadedTime = 0L
    private var mImpressionTime = 0L

    init {
        mEventBundle = Bundle()
        mEventBundle.putString("unique_id", uniqueId)
        mEventBundle.putString("app_id", ad.getAmberAppId())
        mEventBundle.putString("placement_id", ad.getAmberPlacementId())
        mEventBundle.putString("unit_id", ad.getSdkPlacementId())
        mEventBundle.putString("ad_type", ad.getAdTypeId().toString())
        mEventBundle.putString("platform_id", ad.getAdPlatformId().toString())
        mEventBundle.putString("load_method", ad.getAdLoadMethod().toString())
        mEventBundle.putInt("step", ad.getAdStep())
        // SDK 版本
        val moduleConfig = ModuleConfig.getInstance()
        val versionCode = moduleConfig.getMaxVersionCodeStr()
        mEventBundle.putString("sdk_version_code", versionCode)
    }

    private fun sendEvent(eventName: String) {
        TiChiAnalyticsEvent.onAc25Event(eventName, mEventBundle)
        Log.e("AdTrackListenerImpl", "$eventName==>$mEventBundle")
    }

    private fun transform(rawStr: String?): String {
        return rawStr?.replace("[^\\d^a-z^A-Z^_]", "_") ?: ""
    }


    fun onAdRequest(ad: IAd) {
        if (!hasRequestCallback) {
            hasRequestCallback = true
            mRequestTime = System.currentTimeMillis()
        }
    }

    fun onAdLoadSuccess(ad: IAd) {
        if (!hasLoadSuccessCallback) {
            hasLoadSuccessCallback = true
            mLoadedTime = System.currentTimeMillis()
        }
    }

    fun onAdImpression(ad: IAd) {
        if (!hasAdImpressionCallback) {
            hasAdImpressionCallback = true
            mImpressionTime = System.currentTimeMillis()
            mEventBundle.putString("net", NetUtil.getNetTypeName(context));
            mEventBundle.putLong("life_count", TrackPreference.updateAdImpressionCount4InLife(context))
            mEventBundle.putLong("day_count", TrackPreference.updateAdImpressionCount4CurrentDay(context))

            // Intervals use the earlier stamps: request at 1000, load at 1600 and impression at
            // 2100 give req_fill_time 600 and fill_imp_time 500. A stamp that was never set stays
            // 0, so the interval then equals a raw timestamp.
            mEventBundle.putLong("req_fill_time", mLoadedTime - mRequestTime)
            mEventBundle.putLong("fill_imp_time", mImpressionTime - mLoadedTime)
            sendEvent("bi_ad_impression")
            if (isFromFbBidding) {
                sendEvent("bi_ad_bid_imp")
            }
        }
    }

    /**
     * Unlike impressions, clicks are not deduplicated: each call bumps the persisted click
     * counters and sends again, overwriting the life_count and day_count left there by the
     * impression.
     */
    fun onAdClick(ad: IAd) {
        mEventBundle.putString("net", NetUtil.getNetTypeName(context));
        mEventBundle.putLong("life_count", TrackPreference.updateAdClickCount4InLife(context))
        mEventBundle.putLong("day_count", TrackPreference.updateAdClickCount4CurrentDay(context))
        sendEvent("bi_ad_click")
        if (isFromFbBidding) {
            sendEvent("bi_ad_bid_click")
        }
    }

    // FB竞价的参数
    fun setFbBiddingParams(reqChainId: String?, valueHigher: String?, valueLower: String?) {
        // A null chain id becomes an empty string, and a null or empty bound becomes "highest" or
        // "lowest".
        isFromFbBidding = true
        mEventBundle.putString("req_chain_id", if (reqChainId == null) "" else reqChainId)
        mEventBundle.putString("value_higher", if (TextUtils.isEmpty(valueHigher)) "highest" else valueHigher)
        mEventBundle.putString("value_lower", if (TextUtils.isEmpty(valueLower)) "lowest" else valueLower)
    }

}
