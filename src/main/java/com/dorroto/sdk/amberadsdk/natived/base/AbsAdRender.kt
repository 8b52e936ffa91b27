/*
 * Reports a native ad as shown by registering its view once with an AmberImpressionTracker and
 * forwarding the tracker's setImpressionRecorded callback to the interaction listener's onAdShow.
 * Subclasses supply the rest of AmberAdRender.
 */
package com.dorroto.sdk.amberadsdk.natived.base

import android.view.View

import com.dorroto.sdk.amberadsdk.ad.listener.AdLifecycleListenerContract
import com.dorroto.sdk.amberadsdk.analytics.impression.AmberImpressionInterface
import com.dorroto.sdk.amberadsdk.analytics.impression.AmberImpressionTracker

abstract class AbsAdRender<T : AmberNativeAdImpl>(val interactionListener: AdLifecycleListenerContract.InteractionListener<T>) :
    AmberAdRender<T> {
    /**
     * Never reset, so each render instance tracks one view in its lifetime; later calls, even with
     * another view or ad, do nothing.
     */
    private var hasImpression = false
    override fun setRecordImpression(view: View, nativeAd: T) {
        if (hasImpression) {
            return
        }
        // Set before the tracker is built, so a call made from inside tracker setup still returns
        // early.
        hasImpression = true
        val impressionTracker = AmberImpressionTracker(view.context)
        impressionTracker.addView(view, object : AmberImpressionInterface {
            override fun setImpressionRecorded() {
                interactionListener.onAdShow(nativeAd)
            }

            // Always false, so only the hasImpression flag keeps this from being reported twice.
            override fun isImpressionRecorded(): Boolean {
                return false
            }

            override fun recordImpression(view: View) = Unit

            override fun getImpressionMinPercentageViewed(): Int {
                return 50
            }

            override fun getImpressionMinTimeViewed(): Int {
                return 1000
            }
        })
    }
}
