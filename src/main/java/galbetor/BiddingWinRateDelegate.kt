/*
 * Decides once, at construction, whether any controller is a PlayableAd that reports ready, and
 * only in that case creates an FbBiddingOptimizer over the whole list. Each later event method
 * forwards to that optimizer only when this flag is set. The two bidding-result methods also
 * forward only for controllers that FbBiddingOptimizer.isBiddingController accepts.
 */
package galbetor

class BiddingWinRateDelegate(
    private val controllers: List<ChainController>
) {
    private val hasOptimizableBidder: Boolean
    private val optimizer: FbBiddingOptimizer?

    init {
        hasOptimizableBidder = controllers
            .filterIsInstance<PlayableAd>()
            .any { it.isReady() }
        optimizer = if (hasOptimizableBidder) {
            FbBiddingOptimizer(controllers)
        } else {
            null
        }

        // The list must not be empty, because both log lines read controllers[0].
        if (hasOptimizableBidder) {
            log("${controllers[0].getRetryCount()} WinRate 优化")
        } else {
            log("${controllers[0].getRetryCount()} WinRate 不优化")
        }
    }

    fun addController(controller: ChainController) {
        if (hasOptimizableBidder) {
            // Forwards to the optimizer's onAdLoadFailed.
            optimizer?.onAdLoadFailed(controller)
        }
    }

    fun removeController(controller: ChainController) {
        if (hasOptimizableBidder) {
            // Forwards to the optimizer's onAdLoaded.
            optimizer?.onAdLoaded(controller)
        }
    }

    fun updateControllerState(controller: ChainController, reason: String?) {
        if (hasOptimizableBidder && FbBiddingOptimizer.isBiddingController(controller)) {
            optimizer?.onBiddingFailed(controller, reason)
        }
    }

    fun reportControllerResult(controller: ChainController) {
        if (hasOptimizableBidder && FbBiddingOptimizer.isBiddingController(controller)) {
            optimizer?.onBiddingSucceeded(controller)
        }
    }

    companion object {
        fun log(msg: String) {
            AdLogger.debug("FBBiddingWinRateOptimizationDelegate=>$msg")
        }
    }
}
