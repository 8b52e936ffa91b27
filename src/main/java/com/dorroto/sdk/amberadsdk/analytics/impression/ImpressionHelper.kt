/*
 * Reports an ad as shown once its view has been on screen long enough. startRecordImpression
 * lazily creates one AmberImpressionTracker from the view's context and caches it, so later calls
 * reuse it. Each registered view gets a callback object that fires onAdShow and then destroys the
 * tracker.
 */
package com.dorroto.sdk.amberadsdk.analytics.impression

import android.view.View
import androidx.annotation.MainThread
import com.dorroto.sdk.amberadsdk.ad.core.IAd
import com.dorroto.sdk.amberadsdk.ad.listener.AdLifecycleListenerContract

/**
 * 广告曝光hook工具类
 */
@MainThread
class ImpressionHelper<Ad : IAd> constructor(val ad: Ad,
                                             val interactionListener: AdLifecycleListenerContract.InteractionListener<IAd>) {
    /**
     * Created on the first startRecordImpression call; null until then, so destroy() does nothing
     * before any view is registered.
     */
    private var mImpressionTracker: AmberImpressionTracker? = null

    /**
     * 销毁
     */
    fun destroy() {
        mImpressionTracker?.destroy()
    }

    /**
     * 开始记录广告是否曝光投放到view
     */
    fun startRecordImpression(view: View) {
        (mImpressionTracker ?: AmberImpressionTracker(view.context)).also { tracker ->
            mImpressionTracker = tracker

            // Each call registers a fresh callback object, so every view keeps its own recorded
            // flag.
            tracker.addView(view, object : AmberImpressionInterface {
                private var mImpressionRecorded: Boolean = false

                override fun isImpressionRecorded(): Boolean {
                    return mImpressionRecorded
                }

                // After reporting the show, destroys the shared tracker, which is the same
                // instance cached in mImpressionTracker.
                override fun recordImpression(view: View) {
                    interactionListener.onAdShow(ad)
                    tracker.destroy()
                }

                override fun setImpressionRecorded() {
                    mImpressionRecorded = true
                }

                // At least 50 percent of the view must be visible for it to count.
                override fun getImpressionMinPercentageViewed(): Int {
                    return 50
                }

                override fun getImpressionMinTimeViewed(): Int {
                    // how long the view needs to be on screen to count as valid
                    return 1000
                }
            })
        }
    }
}
