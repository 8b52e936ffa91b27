/*
 * Ranks a fixed list of ad controllers, mixing waterfall entries with bidders, which are
 * controllers whose adType is a known status code. The constructor splits the list into pending
 * bidders, a sorted waterfall ranking and fallbacks with a positive ecpm, and it attaches a bid
 * listener to each bidder. A successful bid records the bidder's ecpm and inserts it into the
 * ranking. The load-success, load-failure and pending-controller callbacks then update the current
 * controller and call dispatchEcpm, which pushes a price or a limit to each winning bidder. The
 * ranking, the pending-bidder set and the ecpm map are mutable state shared by all of these.
 */
package galbetor

import com.lanbelor.ads.ad.adapter.core.SortAlgorithmCore

internal open class BiddingAdManager(loadStrategy: AdSlotBase2, controllers: MutableList<LoadableAd>) : BiddingCallback {
    private val loadStrategy: AdSlotBase2 = loadStrategy
    private val controllers: MutableList<LoadableAd>
    /**
     * Every index comparison uses this ranking. It starts with waterfall entries only and gains
     * bidders as their bids succeed.
     */
    private val sortedControllers: MutableList<LoadableAd>
    private var currentController: LoadableAd? = null
    private var pendingController: LoadableAd? = null
    /**
     * Bidders whose outcome is still open. When this set is empty, every bid has resolved.
     */
    private val biddingCandidates: MutableSet<LoadableAd>
    private val biddingSuccessList3: MutableList<LoadableAd> = ArrayList<LoadableAd>()
    private val fallbackCandidates: MutableSet<LoadableAd>
    private var callback: Runnable? = null
    /**
     * Ecpm per unwrapped controller, written at most once per key. adjustedEcpm reads the highest
     * entry.
     */
    private val ecpmMap: MutableMap<LoadableAd, Double> = LinkedHashMap<LoadableAd, Double>()
    private var isBestAvailable: Boolean = true
    private val resultNotifier: WinRateOptimizer2

    init {
        this.controllers = controllers
        biddingCandidates = HashSet<LoadableAd>(controllers.filter {
            isSupportedPlatform(it.adType)
        })
        sortedControllers = sortControllers(controllers)
        resultNotifier = WinRateOptimizer2(controllers)
        // Listeners are attached to a wrapper's delegate, so the success handler unwraps each
        // candidate the same way before matching.
        for (controller in biddingCandidates.toList()) {
            val target = if (controller is AdLoaderWrapper2) controller.getDelegate2() else controller
            (target as AnalyticsTracker).trackEventObject(object : AdItem {
                override fun onBidSuccess(nativeAdController: LoadableAd) {
                    updateNeighbors(nativeAdController)
                    for (candidate in biddingCandidates) {
                        if (nativeAdController == (if (candidate is AdLoaderWrapper2) candidate.getDelegate2() else candidate)) {
                            logBiddingEvent("Bidding success=>", candidate)
                            biddingSuccessList3.add(candidate)
                            recordEcpm(candidate)
                            biddingCandidates?.remove(candidate)
                            // The callback runs only when the bidder actually entered the ranking.
                            if (insertSorted(candidate)) callback?.run()
                            break
                        }
                    }
                    resultNotifier.onBidFailed(nativeAdController)
                }

                override fun onBidFailure(nativeAdController: LoadableAd, str: String?) {
                    resultNotifier.onBidLost(nativeAdController, str)
                }
            })
        }
        // getEcpm maps a non-positive ecpm to -1, so only controllers with a real positive price
        // become fallbacks.
        fallbackCandidates = HashSet<LoadableAd>(controllers.filter {
            !isSupportedPlatform(it.adType) && getEcpm(it) > 0.0
        })
    }

    private fun recordEcpm(controller: LoadableAd?) {
        // Records only known-code platforms other than 50043, plus 50002 explicitly.
        if (controller != null && (controller.adType != 50043 && StatusCodes.isKnownCode(controller.adType) || controller.adType == 50002)) {
            if (controller is AdLoaderWrapper2) {
                controller.getDelegate2()
            } else {
                controller
            }?.let {
                if (!ecpmMap.containsKey(it)) {
                    // A 50001 controller that is an AdLifecycle stores its virtual price instead
                    // of its weighted ecpm.
                    if (it.adType == 50001 && it is AdLifecycle) {
                        ecpmMap[it] = it.virtualPrice
                        AdLogger.config("Pangle Bidding -> PlatformId = 50001 VirtualEcpm = ${ecpmMap[it]}")
                    } else {
                        ecpmMap[it] = getEcpm(it)
                        AdLogger.config("Pangle Bidding -> PlatformId = ${controller.adType} ecpm = ${ecpmMap[it]}")
                    }
                }
            }
        }
    }

    /**
     * With load strategy 2, returns the current controller only if no bidding is pending and it ranks first;
     * with any other strategy, returns the pending controller.
     */
    private fun getBestController(): LoadableAd? {
        if (loadStrategy.getSlotCount() != 2) return pendingController
        return if (biddingCandidates.isEmpty() && currentController != null && sortedControllers.isNotEmpty() && currentController == sortedControllers[0]) currentController else null
    }

    companion object {
        /**
         * Normalises any non-positive weighted ecpm to -1. Every controller passed here must be an
         * AdChainNode, or the cast throws.
         */
        fun getEcpm(_controller: LoadableAd): Double {
            val ecpm = (_controller as AdChainNode).getWeightedEcpm()
            return if (ecpm <= 0.0) -1.0 else ecpm
        }
    }

    private fun insertSorted(controller: LoadableAd): Boolean {
        return if (!isSupportedPlatform(controller.adType)) false else {
            // SortAlgorithmCore chooses the insertion index from the current ranking and the full
            // controller list, so the ranking stays ordered.
            sortedControllers.add(SortAlgorithmCore.indexOfBidder(sortedControllers, controller, controllers), controller)
            true
        }
    }

    private fun adjustedEcpm(controller: LoadableAd, flag: Boolean): Double {
        // Only 50043 controllers get a price; any other type gets -1. The price is derived from
        // the highest ecpm recorded so far.
        if (controller.adType != 50043) return -1.0
        val entry = ecpmMap.entries.maxByOrNull { it.value }
        if (flag) {
            // For example, own ecpm 10 against a top 50001 entry of 12 returns 9.9, just under the
            // top entry.
            if (entry != null && entry.key.adType == 50001 && entry.value > getEcpm(controller)) return 0.99 * getEcpm(controller)
        } else {
            val best = getBestController()
            // For example, if the best controller is 50001, own ecpm is 10 and the top entry is 8,
            // this returns 11.
            if (best != null && entry != null && best.adType == 50001 && entry.value < getEcpm(controller)) return 1.1 * getEcpm(controller)
        }
        // Otherwise the top recorded ecpm is returned, or -1 when nothing is recorded.
        return entry?.value ?: -1.0
    }

    private fun updateNeighbors(controller: LoadableAd) {
        if (controller.adType == 50001) {
            fallbackCandidates.add(controller)
            // Sorting descending makes index-1 the next higher price and index+1 the next lower.
            // For ecpms 8, 5 and 3 with this controller at 5, the neighbours are 8 and 3. A
            // missing neighbour stays null with -1.
            val sorted = fallbackCandidates.toList().sortedByDescending { getEcpm(it) }
            val index = sorted.indexOf(controller)
            var sourceA: String? = null
            var sourceB: String? = null
            var ecpmA = -1.0
            var ecpmB = -1.0
            if (index - 1 >= 0) {
                sorted[index - 1].run {
                    sourceA = adSource
                    ecpmA = getEcpm(this)
                }
            }
            if (index + 1 < sorted.size) {
                sorted[index + 1].run {
                    sourceB = adSource
                    ecpmB = getEcpm(this)
                }
            }
            if (controller is AnalyticsTracker) controller.trackEvent(sourceA, ecpmA, sourceB, ecpmB)
        }
    }

    private fun logBiddingEvent(tag: String, controller: LoadableAd?) {
        if (controller != null) AdLogger.info("BiddingAdMatcher==>$tag index:${sortedControllers.indexOf(controller)},step:${controller.adHeight},platform:${controller.adType},ecpm:${(controller as AdChainNode).getWeightedEcpm()}")
    }

    private fun dispatchEcpm() {
        // Nothing is dispatched until at least one bid has succeeded.
        if (biddingSuccessList3.isNotEmpty()) {
            if (loadStrategy.getSlotCount() == 2) {
                // Under strategy 2, prices go out only after every bidder has resolved.
                if (biddingCandidates.isEmpty()) {
                    currentController?.let { current ->
                        for (target in biddingSuccessList3.toList()) {
                            (if (target is AdLoaderWrapper2) target.getDelegate2() else target)?.let {
                                if (it is AnalyticsTracker) {
                                    // A winner that is both current and top-ranked gets a value. A
                                    // winner ranked behind the current controller gets a limit.
                                    if (current == target && sortedControllers[0] == target) it.trackValue(adjustedEcpm(it, true))
                                    else if (sortedControllers.indexOf(current) < sortedControllers.indexOf(target)) it.setLimit(adjustedEcpm(it, false))
                                }
                            }
                        }
                    }
                }
            } else {
                currentController?.let { current ->
                    for (target in biddingSuccessList3.toList()) {
                        (if (target is AdLoaderWrapper2) target.getDelegate2() else target)?.let {
                            if (it is AnalyticsTracker) {
                                // When a pending controller exists, it gets the value and every
                                // other winner gets a limit.
                                pendingController?.let { pending ->
                                    if (pending == target) it.trackValue(adjustedEcpm(it, true))
                                    else it.setLimit(adjustedEcpm(it, false))
                                } ?: kotlin.run {
                                    // indexOf returns -1 for absent entries, so a current
                                    // controller missing from the ranking counts as ahead of every
                                    // ranked target.
                                    if (sortedControllers.indexOf(current) < sortedControllers.indexOf(target)) it.setLimit(adjustedEcpm(it, false))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onAdLoadFailure(controller: LoadableAd) {
        logBiddingEvent("notifyAdLoadFailure=>", controller)
        controller.let {
            // A failed controller leaves the ranking, and a bidder is also dropped from the
            // pending set so that waiting can end.
            sortedControllers.remove(it)
            if (biddingCandidates.remove(it)) logBiddingEvent("Bidding failure=>", it)
        }
        dispatchEcpm()
        resultNotifier.onBidRequested(controller)
    }

    override fun onPendingController(controller: LoadableAd?) {
        // Setting or clearing the pending controller changes dispatch decisions, so prices are
        // pushed again at once.
        pendingController = controller
        dispatchEcpm()
    }

    override fun setCallback(runnable: Runnable?) {
        callback = runnable
    }

    override fun canShowBidding(): Boolean {
        // Answers false while any bid is open or the ranking is empty; otherwise true only if the
        // current controller ranks first.
        return if (biddingCandidates.size > 0 || sortedControllers.size == 0) false
        else currentController == sortedControllers[0]
    }

    override fun isBestAvailableFlag(): Boolean {
        return isBestAvailable
    }

    /**
     * Makes the loaded controller current unless it ranks behind the current one.
     */
    override fun onAdLoadSuccess(controller: LoadableAd) {
        logBiddingEvent("notifyAdLoadSuccess=>", controller)
        // A null or unranked current controller always yields true. Otherwise the new controller
        // must rank strictly ahead: with current at index 2, index 1 wins and index 3 does not. An
        // unranked newcomer has index -1 and so always wins.
        isBestAvailable = sortedControllers.indexOf(currentController).let {
            if (it == -1) true
            else sortedControllers.indexOf(controller) < it
        }
        if (isBestAvailable) currentController = controller
        // The ecpm is recorded before dispatch, so this load can already affect adjustedEcpm.
        recordEcpm(controller)
        dispatchEcpm()
        resultNotifier.onBidWon(controller)
    }

    open fun isSupportedPlatform(platform: Int): Boolean {
        return StatusCodes.isKnownCode(platform)
    }

    open fun sortControllers(controllers: List<LoadableAd>): MutableList<LoadableAd> {
        // Only non-bidding controllers are sorted; the full list is passed alongside for
        // reference.
        return SortAlgorithmCore.sortControllers(controllers.filter {
            !StatusCodes.isKnownCode(it.adType)
        }, controllers).toMutableList()
    }
}
