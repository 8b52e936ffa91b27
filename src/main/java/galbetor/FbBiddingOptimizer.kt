/*
 * Decides, for one set of ad chain controllers, whether the highest-priced successful bidding
 * candidate is told to request its creative or is released, judged against the price of the
 * isGoogleAd controllers. The constructor starts two main-thread timers that move the time span at
 * 3 s and 7 s. Every load, failure or bid result, and each span change, reruns evaluateCandidates.
 * In the first span the top candidate waits until the candidates count equals loadingCount. In the
 * second it must beat every isGoogleAd controller that is loaded or still loading, and after 7 s
 * it only has to beat the loaded ones. Each candidate is notified at most once.
 */
package galbetor

import android.os.Handler
import android.os.Looper

class FbBiddingOptimizer(private val controllers: List<ChainController>) {

    // 从创建起的时间跨度：[0,3)s, [3,7)s, 7s 之后
    private enum class TimeSpan {
        TIME_SPAN_0_3,
        TIME_SPAN_3_7,
        TIME_SPAN_7_MAX,
    }

    private var currentSpan: TimeSpan = TimeSpan.TIME_SPAN_0_3
    /**
     * Starts with all isGoogleAd controllers; only failed ones are removed, so it holds those
     * still loading plus those already loaded.
     */
    private val biddingControllers = controllers.filter(Companion::isGoogleAd).toMutableList()
    private val loadedControllers = mutableListOf<ChainController>() //成功加载器
    private val candidates = mutableListOf<BidCandidate>() //竞价成功候选器
    /**
     * Drops by one for each bidding failure. For example, with three bidders of which one fails,
     * the count is 2, so in the first span the top candidate acts once two bids have succeeded.
     */
    private var loadingCount = controllers.filter(Companion::isBiddingController).size //fb竞价器数量

    init {
        log("TimeSpan:$currentSpan ↓↓↓ \n\b")
        log("GoogleAd ecpm如下：${biddingControllers.map { it.ecpm() }.joinToString(", ")}")
        // Each timer advances the span and then re-evaluates, so a waiting candidate can win at 3
        // s or 7 s without any new ad event.
        mainHandler.postDelayed({ advanceToSpan3To7() }, 3_000L)
        mainHandler.postDelayed({ advanceToSpan7Max() }, 7_000L)
    }

    //评估候选者，并尝试获胜。
    private fun evaluateCandidates() {
        if (candidates.isEmpty()) return //没有竞价成功者，则结束
        // Safe from maxBy's empty-collection exception because of the check above.
        val candidate = candidates.maxBy { it.ecpm } //获取当前时刻竞价最高者
        // If the top creative is not ready, nothing happens yet, not even releasing the others; a
        // later event or timer evaluates again.
        if (candidate.isCreativeAvailable()) {
            for (c in candidates - candidate) {
                c.notifyNotRequested("because Max(fb_bidding) is bigger than current fb bidding.") //其它候选竞价者释放，因为有更高的（可用的）竞价
            }
            // Once the top candidate has been requested or released, later evaluations leave it
            // alone.
            if (candidate.isNotified()) return //已经触发（尝试）过此候词者，则过
            when (currentSpan) {
                TimeSpan.TIME_SPAN_0_3 -> {
                    //全部成功后，尝试获胜
                    if (loadingCount == candidates.size) tryWin(candidate, timeout = false) //本轮全部成功后，当前竞价最高的候词者尝试获胜
                }
                TimeSpan.TIME_SPAN_3_7 -> {
                    tryWin(candidate, timeout = false)
                }
                TimeSpan.TIME_SPAN_7_MAX -> {
                    tryWin(candidate, timeout = true)
                }
            }
        }
    }

    //时间跨度向下一个跨度前进（3s 时进入 [3,7)s）
    private fun advanceToSpan3To7() {
        currentSpan = TimeSpan.TIME_SPAN_3_7
        log("TimeSpan:$currentSpan ↓↓↓ \n\b")
        evaluateCandidates() //前进到下一个跨度后尝试评估候词器
    }

    //时间跨度向下一个跨度前进（7s 时进入 7s 之后）
    private fun advanceToSpan7Max() {
        currentSpan = TimeSpan.TIME_SPAN_7_MAX
        log("TimeSpan:$currentSpan ↓↓↓ \n\b")
        evaluateCandidates() //前进到下一个跨度后尝试评估候词器
    }

    private fun tryWin(candidate: BidCandidate, timeout: Boolean) {
        val ecpm = candidate.ecpm
        // With no loaded isGoogleAd controller the bar is -1.0, so any non-negative price passes.
        // A price equal to the best loaded price loses.
        if (ecpm <= (loadedControllers.map { it.ecpm() }.maxOrNull() ?: -1.0)) { //竞价不如google
            candidate.notifyNotRequested("because Max(loaded_google_ad) is bigger than fb bidding.")
            return
        }
        //竞价领先google，则尝试获胜
        if (timeout) {
            //竞价领先google，超时则一定尝试获胜
            candidate.notifyRequested("because timeout and ecpm is bigger than Max(loaded_google_ad) and the fb is current max(fb_bidding).")
        } else {
            // If the bid beats the loaded prices but not one still loading, nothing is notified
            // and the candidate stays eligible. For example, with loaded max 1.0, pending 3.0 and
            // bid 2.0, it waits until the 3.0 controller fails or 7 s pass.
            if (ecpm > (biddingControllers.map { it.ecpm() }.maxOrNull() ?: -1.0)) { //竞价领先（已经包括未加载完google，如果加载完，则大于加载完的）
                candidate.notifyRequested("because ecpm is bigger than Max(loaded or loading Google Ad) and the fb is current max(fb_bidding).")
            }
        }
    }

    fun onAdLoaded(controller: ChainController) {
        if (isGoogleAd(controller)) {
            log("GoogleAd notifyAdLoadSuccess ${controller.getRetryCount()} ${controller.getPlacement()},${controller.ecpm()}")
            loadedControllers.add(controller)
            evaluateCandidates()
        }
    }

    fun onAdLoadFailed(controller: ChainController) {
        if (isGoogleAd(controller)) {
            log("GoogleAd notifyAdLoadFailure ${controller.getRetryCount()} ${controller.getPlacement()},${controller.ecpm()}")
            // Removing the failed controller lowers the bar used in the first two spans.
            biddingControllers.remove(controller)
            evaluateCandidates()
        }
    }

    fun onBiddingFailed(controller: ChainController, message: String?) {
        log("notifyBiddingFailure ${controller.getRetryCount()},${controller.getPlacement()},$message")
        // A failure lowers the count that the first span waits for, which can let the candidates
        // already present act now.
        loadingCount--
        evaluateCandidates()
    }

    fun onBiddingSucceeded(controller: ChainController) {
        log("notifyBiddingSuccess ${controller.getRetryCount()},${controller.getPlacement()},ecpm:${controller.ecpm()}")
        candidates.add(BidCandidate(controller)) //成功竞价者，成为候选者。
        evaluateCandidates()
    }

    private class BidCandidate(val controller: ChainController) {
        private var notified = false
        /**
         * Null when the controller is not a PlayableAd.
         */
        private val creativeController: PlayableAd? = controller as? PlayableAd
        val ecpm: Double
            get() = controller.ecpm()

        /**
         * A controller that is not a PlayableAd counts as available, and notifying it only
         * sets the flag.
         */
        fun isCreativeAvailable(): Boolean = creativeController?.isReady() ?: true

        fun isNotified(): Boolean = notified

        fun notifyRequested(reason: String?) {
            // notifyRequested calls release() and notifyNotRequested calls prepare() on the
            // PlayableAd, and both only set the flag once, so the first notification decides.
            if (notified) return
            notified = true
            creativeController?.apply {
                release()
                log("${controller.getPlacement()} NotifyRequestAdCreative:$reason")
            }
        }

        fun notifyNotRequested(reason: String?) {
            if (notified) return
            notified = true
            creativeController?.apply {
                prepare() //竞价候词器，自已释放自已
                log("${controller.getPlacement()} NotifyNotRequestAdCreative:$reason")
            }
        }
    }

    companion object {
        private val mainHandler: Handler = Handler(Looper.getMainLooper())

        /**
         * Casts every controller to ControllerChainNode, so a controller of another type throws
         * ClassCastException.
         */
        private fun ChainController.ecpm() = (this as ControllerChainNode).getPrice()

        private fun isGoogleAd(controller: ChainController) =
            controller.getRetryCount() == 50002 || controller.getRetryCount() == 50044

        fun isBiddingController(controller: ChainController) =
            (controller.getRetryCount() == 50001 && controller is PlayableAd)
                    || (controller.getRetryCount() == 50027 && controller is AnalyticsTracker)

        private fun log(message: String) {
            AdLog.debug("FBBiddingWinRateOptimization=>$message")
        }

    }
}
