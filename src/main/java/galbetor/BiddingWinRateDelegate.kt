package galbetor

class BiddingWinRateDelegate(
    private val controllers: List<AdController>
) {
    private val hasOptimizableBidder: Boolean
    private val optimizer: FbBiddingOptimizer?

    init {
        // Optimization runs only if a controller implementing IFBBiddingExt reports itself
        // optimizable; otherwise every method below does nothing.
        hasOptimizableBidder = controllers
            .filterIsInstance<IFBBiddingExt<*>>()
            .any { it.isOptimizable() }
        optimizer = if (hasOptimizableBidder) {
            FbBiddingOptimizer(controllers)
        } else {
            null
        }

        if (hasOptimizableBidder) {
            // The controller list must not be empty, since its first element names the ad type
            // here.
            log("${controllers[0].adType} WinRate 优化")
        } else {
            log("${controllers[0].adType} WinRate 不优化")
        }
    }

    fun addController(controller: AdController) {
        if (hasOptimizableBidder) {
            // Adding a controller reaches the optimizer as a load failure; removing one reaches it
            // as a load success.
            optimizer?.onAdLoadFailed(controller)
        }
    }

    fun removeController(controller: AdController) {
        if (hasOptimizableBidder) {
            optimizer?.onAdLoaded(controller)
        }
    }

    fun updateControllerState(controller: AdController, reason: String?) {
        if (hasOptimizableBidder && FbBiddingOptimizer.isEligible(controller)) {
            optimizer?.onBiddingFailed(controller, reason)
        }
    }

    fun reportControllerResult(controller: AdController) {
        if (hasOptimizableBidder && FbBiddingOptimizer.isEligible(controller)) {
            optimizer?.onBiddingSucceeded(controller)
        }
    }

    companion object {
        fun log(msg: String) {
            AdLogger.debug("FBBiddingWinRateOptimizationDelegate=>$msg")
        }
    }
}
