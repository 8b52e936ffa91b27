/*
 * Loads controllers one after another: it starts the first one, and each failure starts the
 * controller's nextAdController. Every observer handed out through adLoadObserver guards one ad
 * with a 15-second timeout and single success and failure flags. All observers feed one shared
 * LoadListenerImpl. That listener reports the first success, or a single "All_Failures" error
 * after the last controller in the chain fails.
 */
package com.dorroto.sdk.amberadsdk.ad.adapter.serial

import com.dorroto.sdk.amberadsdk.ad.IAdAnalytics
import com.dorroto.sdk.amberadsdk.ad.base.AbstractAd
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController
import com.dorroto.sdk.amberadsdk.ad.core.IAd
import com.dorroto.sdk.amberadsdk.ad.error.AdError
import com.dorroto.sdk.amberadsdk.ad.listener.AdLifecycleListenerContract
import com.dorroto.sdk.amberadsdk.ad.strategy.AbsAdLoadStrategy
import com.dorroto.sdk.amberadsdk.analytics.IAdAnalyticsEventSender

class SerialLoadStrategyImpl(
    private val controllers: List<IAdController>,
    private val loadListener: AdLifecycleListenerContract.LoadListener<IAd>
) : AbsAdLoadStrategy<IAd>() {

    /**
     * One instance shared by every AdLoadObserver, so its hasResponseCallback covers the whole
     * chain.
     */
    private val mLoadListenerImpl: LoadListenerImpl =
        LoadListenerImpl()

    inner class LoadListenerImpl : AdLifecycleListenerContract.LoadListener<IAd> {
        // Set by the first success or by the final failure; after that, failures no longer advance
        // the chain and successes are ignored.
        private var hasResponseCallback = false

        override fun onAdLoadFailure(ad: IAd, adError: AdError<IAd>) {
            if (!hasResponseCallback) {
                /**
                 * 加载失败，先找到其对应的广告穿行节点
                 */
                val controller: IAdController = AbstractAd.getOwnerController(ad)!!
                loadNext(controller)
            }
        }

        // Starts the next controller in the chain, or reports a single failure when none is left.
        private fun loadNext(controller: IAdController) {
            if (controller.hasNextAdController()) {
                /**
                 * 如果这里没有加载成功，尝试加载下一个穿行广告
                 */
                val nextAdController = controller.nextAdController
                nextAdController!!.loadAd()
            } else {
                /**
                 * 最终没有加载成功，只回调一次失败。并设置标记已经回调结果
                 */
                hasResponseCallback = true
                // The controller itself is passed as the failed ad.
                loadListener.onAdLoadFailure(controller, AdError.create(controller, "All_Failures"))
            }
        }

        override fun onAdLoadSuccess(ad: IAd) {
            if (!hasResponseCallback) {
                /**
                 * 只回调一次成功。并设置标记已经回调结果
                 */
                hasResponseCallback = true
                loadListener.onAdLoadSuccess(ad)
            }
        }

        override fun onAdRequest(ad: IAd) {
            loadListener.onAdRequest(ad)
        }

    }

    /**
     * Holds per-ad state, so a duplicate or late callback for the same ad is filtered out before
     * it reaches the shared listener.
     */
    inner class AdLoadObserver(private val loadListenerImpl: LoadListenerImpl) :
        AdLifecycleListenerContract.LoadListener<IAd> {
        private var mTimeoutRunnable: Runnable? = null

        override fun onAdLoadFailure(ad: IAd, adError: AdError<IAd>) {
            // A success is still passed on if it arrives after this ad has already failed or timed
            // out, because onAdLoadSuccess checks only hasLoadSuccess.
            if (hasLoadSuccess || hasLoadFailure) return

            /**
             * 标记为失败
             */
            hasLoadFailure = true
            sHandler.removeCallbacks(mTimeoutRunnable)

            loadListenerImpl.onAdLoadFailure(ad, adError)
        }

        override fun onAdLoadSuccess(ad: IAd) {
            if (hasLoadSuccess) return

            /**
             * 标记为成功
             */
            hasLoadSuccess = true
            sHandler.removeCallbacks(mTimeoutRunnable)

            loadListenerImpl.onAdLoadSuccess(ad)
        }

        override fun onAdRequest(ad: IAd) {
            // Only the first request arms the timer and is forwarded; repeated requests from the
            // same ad are dropped.
            if (mTimeoutRunnable != null) return

            mTimeoutRunnable = TimeoutRunnable(ad)

            /**
             * 记录超时检查时间
             */
            sHandler.postDelayed(mTimeoutRunnable!!, 15000L)

            loadListenerImpl.onAdRequest(ad)
        }

        private var hasLoadFailure = false

        /**
         * Runs 15000 ms after the first request. If neither result has arrived, it sends a timeout
         * analytics event when the ad supports it, then goes through the normal failure path,
         * which advances the chain.
         */
        inner class TimeoutRunnable(private val ad: IAd) : Runnable {
            override fun run() {
                if (hasLoadSuccess || hasLoadFailure) return

                if (ad is IAdAnalytics) {
                    val analyticsAdapter: IAdAnalyticsEventSender? =
                        (ad as IAdAnalytics).analyticsAdapter
                    analyticsAdapter?.sendTimeoutAdError("error_timeout")
                }

                // Error code -1 with the message "error_timeout".
                val adError: AdError<IAd> =
                    AdError.create(ad, -1, "error_timeout") as AdError<IAd>
                onAdLoadFailure(ad, adError)
            }
        }

        private var hasLoadSuccess = false

    }

    /**
     * A new observer is created on each read, so each caller gets its own timeout and flags.
     */
    override val adLoadObserver: AdLifecycleListenerContract.LoadListener<IAd>
        get() = AdLoadObserver(mLoadListenerImpl)

    override fun requestAd() {
        // Only the head of the chain starts here; an empty controllers list throws.
        controllers[0].loadAd()
    }

}
