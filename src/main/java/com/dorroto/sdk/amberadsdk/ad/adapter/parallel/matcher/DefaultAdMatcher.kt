/*
 * Decides whether a loaded ad may be used from ad steps alone. It tracks the lowest step that has
 * loaded and the lowest step not yet known to have failed, and matches when the two are equal.
 */
package com.dorroto.sdk.amberadsdk.ad.adapter.parallel.matcher

import com.dorroto.sdk.amberadsdk.ad.controller.IAdController

/**
 * 默认广告匹配器
 */
class DefaultAdMatcher : IAdMatcher {

    private val mFailureAdSteps = mutableSetOf<Int>()
    private var mDesiredAdStep = 0
    private var mLastAdStep = Int.MAX_VALUE

    private var isHighPriority = true

    override fun isHighPriority(): Boolean {
        return isHighPriority
    }

    override fun match(): Boolean {
        return mLastAdStep == mDesiredAdStep
    }

    override fun notifyAdLoadSuccess(controller: IAdController) {
        isHighPriority = controller.getAdStep() < mLastAdStep
        if (isHighPriority) {
            mLastAdStep = controller.getAdStep()
        }
    }

    override fun notifyAdLoadComplete(controller: IAdController?) {

    }

    override fun notifyAdLoadFailure(controller: IAdController) {
        mFailureAdSteps.add(controller.getAdStep())
        // Skips every consecutive failed step; e.g. failures at 0 and 1 move the desired step to
        // 2.
        while (mFailureAdSteps.contains(mDesiredAdStep)) {
            ++mDesiredAdStep
        }
    }
}
