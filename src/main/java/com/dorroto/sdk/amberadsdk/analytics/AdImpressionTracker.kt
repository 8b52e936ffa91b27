/*
 * Measures how long an ad stays on screen as the elapsedRealtime difference between onAdShow and
 * onAdClosed. It reports that duration only for ad type ids 3 and 4, through trackImpression,
 * which sends the event at once without storing it.
 */
package com.dorroto.sdk.amberadsdk.analytics

import android.content.Context
import android.os.SystemClock

import com.renrafen.lib.config.GlobalConfig
import com.dorroto.sdk.amberadsdk.ad.core.IAd

internal class AdImpressionTracker {

    /**
     * This stays 0 until onAdShow runs; a close without a show yields the whole elapsedRealtime as
     * the duration.
     */
    private var showTime: Long = 0

    fun onAdShow(ad: IAd) {
        showTime = SystemClock.elapsedRealtime()
    }

    fun onAdClosed(ad: IAd) {
        if (ad.getAdTypeId() == 3 || ad.getAdTypeId() == 4) {
            trackImpression(ad, (SystemClock.elapsedRealtime() - showTime))
        }
    }

    companion object {
        @JvmStatic
        fun trackImpression(ad: IAd, l: Long) {
            // Durations of zero or less are dropped before any event is built.
            if (l <= 0) {
                return
            }
            val context: Context = GlobalConfig.getInstance().globalContext
            val info = ImpressionEventInfo.create(ad, l)
            AdImpressionNBTracker.sendEvent(context, info.toMap())
        }
    }

}
