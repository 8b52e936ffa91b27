/*
 * Decides once, at construction, whether win-rate optimization applies to a set of controllers,
 * and forwards bid events to a WinRateOptimizer only then.
 */
package galbetor

class WinRateOptimizer2(private val controllers: List<LoadableAd>) {
  private val optimizing: Boolean
  private val delegate: WinRateOptimizer?

  init {
    val adItems = controllers.filterIsInstance<PlayableAd>()
    // Optimization is on when any controller that is a PlayableAd reports isReady(); the list must
    // be non-empty, since controllers[0] names the platform in the log.
    optimizing = adItems.any { it.isReady() }
    delegate = if (optimizing) WinRateOptimizer(controllers) else null
    if (optimizing) {
      log(AdPlatformNames.getPlatformName(controllers[0].adType) + " WinRate 优化")
    } else {
      log(AdPlatformNames.getPlatformName(controllers[0].adType) + " WinRate 不优化")
    }
  }

  /**
   * Each forwarding method does nothing when optimization is off.
   */
  fun onBidRequested(controller: LoadableAd) {
    if (optimizing) {
      delegate?.onAdLoadFailure(controller)
    }
  }

  fun onBidWon(controller: LoadableAd) {
    if (optimizing) {
      delegate?.onAdLoadSuccess(controller)
    }
  }

  fun onBidLost(controller: LoadableAd, notificationUrl: String?) {
    // Lost and failed bids are forwarded only for controllers that WinRateOptimizer.isBiddingController
    // accepts.
    if (optimizing && WinRateOptimizer.isBiddingController(controller)) {
      delegate?.onBiddingFailure(controller, notificationUrl)
    }
  }

  fun onBidFailed(controller: LoadableAd) {
    if (optimizing && WinRateOptimizer.isBiddingController(controller)) {
      delegate?.onBiddingSuccess(controller)
    }
  }

  companion object {
    /**
     * Also used by FbBiddingController to log which branch its bid handling took.
     */
    fun log(message: String?) {
      AdLog.debug("FBBiddingWinRateOptimizationDelegate=>$message")
    }
  }
}
