/*
 * Reuses BiddingAdMatcher but treats only platform IDs that BiddingHelper marks special as
 * bidders, and skips presorting, so the non-bidding controllers keep their given order.
 */
package com.dorroto.sdk.amberadsdk.ad.adapter.parallel.matcher

import com.dorroto.sdk.amberadsdk.ad.controller.IAdController
import com.dorroto.sdk.amberadsdk.bidding.BiddingHelper

/**
 * 特定竞价类型广告匹配器
 */
class SpecialBiddingAdMatcher(
        private val controllers: List<IAdController>
) : BiddingAdMatcher(controllers)  {

    override fun isBiddingPlatform(controller: IAdController): Boolean {
        return BiddingHelper.isSpecialBiddingPlatformId(controller.getAdPlatformId())
    }

    override fun presort(adChains: List<IAdController>): List<IAdController> {
        return adChains
    }
}
