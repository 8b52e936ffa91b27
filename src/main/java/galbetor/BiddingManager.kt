/*
 * Coordinates a waterfall of ad controllers with bidding ones. At construction it splits the
 * controllers three ways: bidding controllers wait in pendingBidding; the rest form
 * sortedControllers; priced non-bidding ones seed pangleBidders. A listener on each bidder's
 * underlying ad moves it into sortedControllers and successfulBidders when it loads. Success,
 * failure and winner calls (setCallback, addListener, removeListener) update currentTop and
 * biddingWinner. After each of these calls, applyEcpmAdjust sends each loaded bidder either
 * onRevenue or onTimeout with a price from adjustedEcpm.
 */
package galbetor

import com.lanbelor.ads.ad.adapter.core.SortAlgorithmCore

open class BiddingManager(private val loadStrategy: AdLoaderConfig<*>, private val controllers: List<ChainController>) : TaskQueue2 {
    companion object {
        val ecpmCalculator = EcpmCalculator()
    }

    private var adCallback: Runnable? = null
    private var currentTop: ChainController? = null
    private var biddingWinner: ChainController? = null

    private val pendingBidding: MutableSet<ChainController>
    private val sortedControllers: MutableList<ChainController>

    private val successfulBidders = mutableListOf<ChainController>()
    private var topSuccess = true

    private val adCallbackNotifier = BiddingWinRateDelegate(controllers)
    private val ecpmMap = mutableMapOf<ChainController, Double>()

    private val pangleBidders: MutableSet<ChainController>
    init {
        // A controller counts as bidding when isBiddingPlatform accepts its getRetryCount() value.
        // This is the same test sortControllers uses to exclude, so the two groups start disjoint.
        pendingBidding = controllers
            .filter {
                isBiddingPlatform(it.getRetryCount())
            }
            .toMutableSet()

        sortedControllers = sortControllers(controllers)

        pendingBidding.toList().forEach {
            var ad: ChainController? = it
            if (ad is AdControllerWrapper) ad = ad.getAd()
            (ad as RevenueListener).setListener(object : BidLoadListener {
                override fun onAdLoaded(controller: ChainController) {
                    updateNeighbors(controller)

                    for (candidate in pendingBidding) {
                        val delegate = if (candidate is AdControllerWrapper) candidate.getAd() else candidate
                        if (controller == delegate) {
                            logMatch("Bidding success=>", candidate)
                            successfulBidders.add(candidate)
                            recordEcpm(candidate)
                            // The break right after removing from pendingBidding is required,
                            // because continuing the for loop over a modified set would throw
                            // ConcurrentModificationException. adCallback runs only when the
                            // bidder was actually inserted into sortedControllers.
                            pendingBidding.remove(candidate)
                            if (addSortedController(candidate)) adCallback?.run()
                            break
                        }
                    }

                    adCallbackNotifier.reportControllerResult(controller)
                }

                override fun onAdLoadFailed(controller: ChainController, error: String?) {
                    adCallbackNotifier.updateControllerState(controller, error)
                }
            })
        }

        // Non-bidding controllers with a positive price become the initial ranking that
        // updateNeighbors places 50001 bidders into.
        pangleBidders  = controllers
            .filter { !isBiddingPlatform(it.getRetryCount()) }
            .filter { ecpmCalculator.calculateEcpm(it) > 0 }
            .toMutableSet()
    }

    class EcpmCalculator {
        fun calculateEcpm(controller: ChainController): Double {
            val value = (controller as ControllerChainNode).getPrice()
            // Any price of zero or below becomes -1.0, so unpriced controllers sort last and never
            // pass a "> 0" test. The cast requires a ControllerChainNode.
            return if (value <= 0) -1.0 else value
        }
    }

    // Orders controllers by descending eCPM
    class EcpmComparator : Comparator<ChainController> {
        override fun compare(first: ChainController?, second: ChainController?): Int =
            compareValues(ecpmCalculator.calculateEcpm(second!!), ecpmCalculator.calculateEcpm(first!!))
    }

    private fun recordEcpm(controller: ChainController?) {
        if (controller == null) return
        // Returns unless the id is 50002, or is a known code other than 50043. So 50002 is always
        // recorded, and 50043 and unknown ids are not. Each delegate is recorded once; later calls
        // keep the first value.
        if ((controller.getRetryCount() == 50043 || !ResultCodes.filter.isKnownErrorCode(controller.getRetryCount())) && controller.getRetryCount() != 50002) return
        var delegate: ChainController? = controller
        if (delegate is AdControllerWrapper) delegate = delegate.getAd()
        if (delegate != null && !ecpmMap.containsKey(delegate)) {
            if (delegate.getRetryCount() == 50001 && delegate is PriceSupplier) {
                ecpmMap[delegate] = delegate.getPrice()
                AdLog.config("Pangle Bidding -> PlatformId = 50001 VirtualEcpm = ${ecpmMap[delegate].toString()}")
            } else {
                ecpmMap[delegate] = ecpmCalculator.calculateEcpm(delegate)
                AdLog.config("Pangle Bidding -> PlatformId = ${controller.getRetryCount()} ecpm = ${ecpmMap[delegate].toString()}")
            }
        }
    }

    private fun getCurrentController(): ChainController? {
        // When getCount() is not 2, the current controller is whatever removeListener set. In
        // count-2 mode it exists only once no bids are pending and currentTop heads
        // sortedControllers.
        if (loadStrategy.getCount() != 2) return biddingWinner
        if (pendingBidding.isEmpty() && currentTop != null && sortedControllers.isNotEmpty() && currentTop == sortedControllers[0]) {
            return currentTop
        }
        return null
    }

    private fun addSortedController(controller: ChainController): Boolean {
        if (isBiddingPlatform(controller.getRetryCount())) {
            val index = SortAlgorithmCore.findBiddingIndex(sortedControllers, controller)
            sortedControllers.add(index, controller)
            return true
        }
        return false
    }

    private fun adjustedEcpm(controller: ChainController, isBiddingWin: Boolean): Double {
        // Only 50043 controllers get a computed price; all others get -1.0. The result starts from
        // the highest eCPM in ecpmMap.
        if (controller.getRetryCount() != 50043) return -1.0
        // Entry with the highest recorded eCPM
        var topEntry: MutableMap.MutableEntry<ChainController, Double>? = null
        for (it in ecpmMap) {
            if (topEntry == null || topEntry.value.compareTo(it.value) < 0) {
                topEntry = it
            }
        }
        if (isBiddingWin) {
            val topIsPangle = topEntry?.key?.getRetryCount() == 50001
            // Example: own eCPM 2.0 with a 50001 top entry at 3.0 returns 1.98. Without that
            // condition the top value 3.0 is returned.
            if (topIsPangle && topEntry!!.value > ecpmCalculator.calculateEcpm(controller)) return ecpmCalculator.calculateEcpm(controller) * 0.99
        } else {
            val current = getCurrentController()
            val pangleTop = current != null && topEntry != null && current.getRetryCount() == 50001
            // This branch tests the current controller's id, not the top entry's. Example: own
            // eCPM 2.0 against a top value of 1.5 returns 2.2.
            if (pangleTop && topEntry!!.value < ecpmCalculator.calculateEcpm(controller)) return ecpmCalculator.calculateEcpm(controller) * 1.1
        }
        return topEntry?.value ?: -1.0
    }

    private fun updateNeighbors(controller: ChainController) {
        // Example: eCPMs [5, 3, 1] in pangleBidders with this controller at 3 reports prev 5 and
        // next 1. A missing neighbour is reported as a null placement and -1.0.
        if (controller.getRetryCount() != 50001) return
        pangleBidders.add(controller)
        val sorted = pangleBidders.sortedWith(EcpmComparator())
        val idx = sorted.indexOf(controller)

        var prevPlacement: String? = null
        var prevEcpm = -1.0
        if (idx - 1 >= 0) {
            val prev = sorted[idx - 1]
            prevPlacement = prev.getPlacement()
            prevEcpm = ecpmCalculator.calculateEcpm(prev)
        }
        var nextPlacement: String? = null
        var nextEcpm = -1.0
        if (idx + 1 < sorted.size) {
            val next = sorted[idx + 1]
            nextPlacement = next.getPlacement()
            nextEcpm = ecpmCalculator.calculateEcpm(next)
        }

        (controller as? RevenueListener)?.onPaidEvent(prevPlacement, prevEcpm, nextPlacement, nextEcpm)
    }

    private fun logMatch(tag: String, controller: ChainController?) {
        controller?.let {
            val idx = sortedControllers.indexOf(it)
            AdLog.info("BiddingAdMatcher==>$tag index:$idx,step:${it.getIndex()},platform:${it.getRetryCount()},ecpm:${(it as ControllerChainNode).getPrice()}")
        }
    }

    private fun applyEcpmAdjust() {
        if (successfulBidders.isEmpty()) return

        // When getCount() is not 2: once a winner is set, the winner gets onRevenue and every
        // other loaded bidder gets onTimeout. With no winner, only bidders ranked after currentTop
        // get onTimeout. A bidder removed from sortedControllers has index -1 and is skipped.
        if (loadStrategy.getCount() != 2) {
            val top = currentTop ?: return
            successfulBidders.toList().forEach { candidate ->
                val delegate = if (candidate is AdControllerWrapper) candidate.getAd() else candidate
                if (delegate != null && delegate is RevenueListener) {
                    biddingWinner?.let {
                        if (it == candidate) {
                            delegate.onRevenue(adjustedEcpm(delegate, true))
                        } else {
                            delegate.onTimeout(adjustedEcpm(delegate, false))
                        }
                    } ?: run {
                        if (sortedControllers.indexOf(top) < sortedControllers.indexOf(candidate)) {
                            delegate.onTimeout(adjustedEcpm(delegate, false))
                        }
                    }
                }
            }
        } else if (pendingBidding.isEmpty()) {
            val top = currentTop ?: return
            successfulBidders.toList().forEach { candidate ->
                val delegate = if (candidate is AdControllerWrapper) candidate.getAd() else candidate
                if (delegate != null && delegate is RevenueListener) {
                    if (top == candidate && sortedControllers[0] == candidate) {
                        delegate.onRevenue(adjustedEcpm(delegate, true))
                    } else if (sortedControllers.indexOf(top) < sortedControllers.indexOf(candidate)) {
                        delegate.onTimeout(adjustedEcpm(delegate, false))
                    }
                }
            }
        }
    }

    /**
     * Failure path: the controller leaves both the ranking and the pending set, then prices are
     * re-evaluated.
     */
    override fun addListener(controller: ChainController) {
        logMatch("notifyAdLoadFailure=>", controller)
        sortedControllers.remove(controller)
        if (pendingBidding.remove(controller)) {
            logMatch("Bidding failure=>", controller)
        }
        applyEcpmAdjust()
        adCallbackNotifier.addController(controller)
    }

    override fun removeListener(controller: ChainController?) {
        // A null argument clears the winner, sending applyEcpmAdjust back to currentTop-based
        // ranking.
        biddingWinner = controller
        applyEcpmAdjust()
    }

    override fun post(runnable: Runnable?) { adCallback = runnable }

    override fun isRunning(): Boolean =
        if (pendingBidding.size <= 0 && sortedControllers.size != 0) currentTop == sortedControllers[0] else false

    override fun isPaused(): Boolean = topSuccess

    override fun setCallback(controller: ChainController) {
        logMatch("notifyAdLoadSuccess=>", controller)
        val currentIndex = currentTop?.let { sortedControllers.indexOf(it) } ?: -1
        val controllerIndex = sortedControllers.indexOf(controller)
        // A success becomes the top if there is no top yet or it ranks earlier. Example: top at
        // index 2, success at index 0 gives topSuccess true. A controller missing from the list
        // has index -1 and so also wins.
        topSuccess = currentIndex == -1 || controllerIndex < currentIndex
        if (topSuccess) currentTop = controller
        recordEcpm(controller)
        applyEcpmAdjust()
        adCallbackNotifier.removeController(controller)
    }

    open fun isBiddingPlatform(platformId: Int) = ResultCodes.filter.isKnownErrorCode(platformId)

    open fun sortControllers(controllers: List<ChainController>): MutableList<ChainController> =
        SortAlgorithmCore.sortControllers(controllers.filterNot { ResultCodes.filter.isKnownErrorCode(it.getRetryCount()) })
}
