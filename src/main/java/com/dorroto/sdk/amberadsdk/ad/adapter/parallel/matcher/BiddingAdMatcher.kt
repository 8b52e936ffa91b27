/*
 * Decides whether the best ad loaded so far may be used when several controllers load in parallel
 * and some of them bid. Construction splits the controllers into pending bidders and a priority
 * list of the rest, which presort orders by eCPM, and sets a bidding listener on each bidder. A
 * successful bid places the bidder in the priority list by eCPM. Load failures drop controllers
 * from the list, and load successes track the highest ranked filled controller. match holds once
 * no bid is pending and that controller heads the list; notifyAdLoadComplete then tells stored bid
 * winners whether they won or lost.
 */
package com.dorroto.sdk.amberadsdk.ad.adapter.parallel.matcher

import com.dorroto.sdk.amberadsdk.ad.controller.AbstractAdController
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController
import com.dorroto.sdk.amberadsdk.bidding.BiddingHelper
import com.dorroto.sdk.amberadsdk.multinative.base.MultiController
import com.dorroto.sdk.amberadsdk.protocol.IBiddingExt
import com.dorroto.sdk.amberadsdk.protocol.OnBiddingListener
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog

import d0.a.a.f

/**
 * 竞价类型广告匹配器
 */
open class BiddingAdMatcher(
        private val controllers: List<IAdController>
)  : IAdMatcher {
    /**
     * Bidders whose result is not known yet; match stays false while any remain, and entries leave
     * on bid success or load failure.
     */
    private val mPendingBiddingControllers: MutableSet<IAdController>
    // Sorted controllers index 0 is highest priority end is lowest
    private val mSortedControllers: MutableList<IAdController>
    private val mFillControllers = mutableListOf<IAdController>()
    /**
     * Highest ranked controller that has reported a load success; null until the first one.
     */
    private var mLastAdController: IAdController? = null
    // is ad load complete
    private var isAdLoadComplete: Boolean = false
    /**
     * Bidders whose bid succeeded before loading completed, in arrival order.
     */
    private val mBiddingSuccessList: MutableList<IAdController> = mutableListOf()

    /**
     * Non-bidding controllers with a positive eCPM, plus platform 50001 bidders added as they
     * report; used to find a bidder's eCPM neighbours.
     */
    private val mEcpmControllers: MutableSet<IAdController>

    private var isHighPriority = true

    /**
     * Open so a subclass can narrow which platforms count as bidders; it runs during init, so an
     * override must not read subclass fields.
     */
    open fun isBiddingPlatform(controller: IAdController): Boolean {
        return BiddingHelper.isBiddingPlatformId(controller.getAdPlatformId())
    }

    init {
        mPendingBiddingControllers = controllers.filter { isBiddingPlatform(it) }.toMutableSet()
        mSortedControllers = presort(controllers)
                .filterNot { isBiddingPlatform(it) }
                .toMutableList()
        // The listener goes on the inner controller of a MultiController, which must implement
        // IBiddingExt, while the sets keep the wrapper, so onSuccess unwraps each pending entry
        // before comparing.
        mPendingBiddingControllers.forEach {innerAdController->
            var controller: IAdController? = innerAdController
            if(controller is MultiController<*,*,*>) {
                controller = controller.getInnerAdController()
            }
            (controller as IBiddingExt).setOnBiddingListener(object : OnBiddingListener{
                override fun onSuccess(ad: IAdController) {
                    notifyWinLossPlacementId(ad)
                    // A bid that arrives after loading completed can no longer be used, so the
                    // bidder is told it lost.
                    if(!isAdLoadComplete) {
                        mPendingBiddingControllers.iterator().forEach { controller ->
                            var compareController: IAdController? = controller
                            if (compareController is MultiController<*, *, *>) {
                                compareController = compareController.getInnerAdController()
                            }
                            if (ad == compareController) {
                                mBiddingSuccessList.add(controller)
                                mPendingBiddingControllers.remove(controller)
                                insertBiddingAd(controller)
                                log("Bidding success=>", controller)
                                // Returning from onSuccess right after the removal stops the scan
                                // before the set's iterator advances again.
                                return
                            }
                        }
                    }
                    else {
                        (controller as IBiddingExt).notifyLose()
                    }
                }
            })
        }

        // 非竞价且配置了eCPM的广告
        mEcpmControllers = controllers.filter {
            !isBiddingPlatform(it) && ecpm(it) > 0
        }.toMutableSet()
    }

    /**
     * E.g. with the list [C, B] and only B loaded, this stays false until C loads or C fails and
     * is removed.
     */
    override fun match(): Boolean {
        return mPendingBiddingControllers.size <= 0
                && mSortedControllers.size != 0
                && mLastAdController == mSortedControllers[0]
    }

    /**
     * The new controller ranks higher when the previous one is absent from the list (index -1,
     * including null) or its index is smaller. E.g. previous at 2 and new at 0 replaces it; new at
     * 3 keeps it and sets isHighPriority false.
     */
    override fun notifyAdLoadSuccess(controller: IAdController) {
        log("notifyAdLoadSuccess=>", controller)
        mFillControllers.add(controller)
        val lastAdControllerIndex = mSortedControllers.indexOf(mLastAdController)
        val controllerIndex = mSortedControllers.indexOf(controller)
        isHighPriority = (lastAdControllerIndex == -1 || controllerIndex < lastAdControllerIndex)
        if (isHighPriority) {
            mLastAdController = controller
        }
    }

    override fun notifyAdLoadFailure(controller: IAdController) {
        log("notifyAdLoadFailure=>", controller)
        mSortedControllers.remove(controller)
        if (mPendingBiddingControllers.remove(controller)) {
            log("Bidding failure=>", controller)
        }
    }

    /**
     * Only entries that themselves implement IBiddingExt are told: the one equal to the given
     * controller wins, all others lose.
     */
    override fun notifyAdLoadComplete(controller: IAdController?) {
        isAdLoadComplete = true
        mBiddingSuccessList.forEach {
            if(it is IBiddingExt) {
                if (it == controller) {
                    it.notifyWinner()
                } else {
                    it.notifyLose()
                }
            }
        }
    }

    /**
     * Bidders and controllers without a positive eCPM keep their original index, and the sorted
     * rest fill the other slots. E.g. [A bid, B 1, C 3, D 0] sorts to [C, B], then A is added at 0
     * and D at 3, giving [A, C, B, D]; the adds run in ascending index so each index exists.
     */
    open fun presort(adChains: List<IAdController>): List<IAdController> {
        // 非竞价且配置了eCPM的广告参与排序，其余保持原位置
        val predicate = { controller: IAdController -> !isBiddingPlatform(controller) && ecpm(controller) > 0 }
        val fixedPositions = adChains.withIndex()
                .filterNot { predicate.invoke(it.value) }
                .associateBy({it.index}, {it.value})
        return adChains.filter { predicate.invoke(it) }.sortedWith(BiddingComparator()).toMutableList().apply {
            fixedPositions.forEach { (index, value) -> add(index, value) }
        }
    }

    /**
     * Every controller passed here must be an AbstractAdController.
     */
    private fun ecpm(controller: IAdController): Double {
        with(controller as AbstractAdController) {
            return ecpmWithFactor
        }
    }

    inner class BiddingComparator : Comparator<IAdController> {
        /**
         * Higher eCPM sorts first and ties go to the smaller ad step; e.g. eCPM 2 against 1 gives
         * a diff of -1, so the first one comes ahead.
         */
        override fun compare(o1: IAdController, o2: IAdController): Int {
            val ecpmDiff = ecpm(o2) - ecpm(o1);
            return when {
                ecpmDiff > 0 -> 1
                ecpmDiff < 0 -> -1
                else -> o1.getAdStep() - o2.getAdStep()
            }
        }
    }

    override fun isHighPriority(): Boolean {
        return isHighPriority
    }

    /**
     * Adds the bidder to the eCPM set, sorts it, and passes on the placement IDs of the entries
     * just before and after it, null at either end.
     */
    internal fun notifyWinLossPlacementId(controller: IAdController) {
        if(controller.getAdPlatformId() != 50001) {
            return
        }
        mEcpmControllers.add(controller)
        val ecpmSortList = mEcpmControllers.sortedWith(Comparator { o1, o2 ->
            f.w(ecpm(o2), ecpm(o1))
        })
        val index = ecpmSortList.indexOf(controller)
        val sentTopId = if(index-1 >= 0) ecpmSortList[index-1].getSdkPlacementId() else null
        val sentBottomId = if(index+1 < ecpmSortList.size) ecpmSortList[index+1].getSdkPlacementId() else null
        if(controller is IBiddingExt) {
            controller.notifyWinLossPlacementId(sentTopId, sentBottomId)
        }
    }

    /**
     * Without a positive eCPM the bidder goes where configuration order puts it among the
     * controllers still listed; e.g. config [X, Bid, Y] with list [X, Y] gives insertIndex 1 and
     * [X, Bid, Y].
     */
    internal fun insertBiddingAd(controller: IAdController) {
        if (isBiddingPlatform(controller)) {
            if (ecpm(controller) <= 0) {
                // 没有配置竞价eCPM，按配置顺序插入
                var insertIndex = 0
                controllers.forEach { if (it == controller) mSortedControllers.add(insertIndex, controller) else if (mSortedControllers.contains(it)) insertIndex++ }
                return
            } else if (mSortedControllers.size > 0) {
                var highIndex = -1
                // highIndex marks the last positive-eCPM entry above the bidder; entries without
                // positive eCPM are passed over. E.g. list [C 3, D 0, B 1] with a bid of 2: C sets
                // highIndex 0, D is skipped, B is outbid, so the bid lands at 1, giving [C, bid,
                // D, B]. Each inserting branch returns at once, so the changed list is not
                // iterated further.
                mSortedControllers.withIndex().forEach { indexedValue ->
                    val it = indexedValue.value as IAdController
                    val ecpmA = ecpm(controller)
                    val ecpmB = ecpm(it)
                    if (ecpmA > ecpmB && ecpmB > 0) {
                        highIndex += 1
                        mSortedControllers.add(highIndex, controller)
                        return
                    } else if (ecpmA == ecpmB) {
                        if (controller.getAdStep() < it.getAdStep()) {
                            // 优先级高，插入
                            highIndex += 1
                            mSortedControllers.add(highIndex, controller)
                        } else {
                            // 优先级低，插入
                            val lowIndex = indexedValue.index + 1
                            mSortedControllers.add(lowIndex, controller)
                        }
                        return
                    } else {
                        if (ecpmB > 0) {
                            // 没找到适合的插入点，顺延
                            highIndex = indexedValue.index
                        }
                    }
                }
                // Reaching here with -1 means no listed entry has a positive eCPM, so the bidder
                // goes first.
                if(highIndex == -1) {
                    mSortedControllers.add(0, controller)
                } else {
                    highIndex += 1
                    mSortedControllers.add(highIndex, controller)
                }
            } else {
                // 当前没有其他广告，直接加入
                mSortedControllers.add(controller)
            }
        }
    }

    /**
     * The index is -1 for a controller not in the priority list.
     */
    internal fun log(prefix: String, controller: IAdController?) {
        controller?.let {
            AmberAdLog.i("BiddingAdMatcher==>" + prefix
                    + " index:" + mSortedControllers.indexOf(controller)
                    + ",step:" + controller.getAdStep()
                    + ",platform:" + controller.getAdPlatformName()
                    + ",ecpm:" + ecpm(controller)
            )
        }
    }
}
