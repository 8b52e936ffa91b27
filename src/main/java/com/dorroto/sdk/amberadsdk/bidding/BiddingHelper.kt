/*
 * Static checks for whether a load method or platform id takes part in bidding.
 */
package com.dorroto.sdk.amberadsdk.bidding

/**
 * 接入多平台bidding
 */
class BiddingHelper private constructor() {
    companion object {
        /**
         * 是否为支持bidding的加载方式
         */
        @JvmStatic
        fun isBiddingLoadMethod(loadMethodId: Int): Boolean {
            // Only ids 6, 7 and 8 return true; any other value returns false.
            return listOf(6, 7, 8).contains(loadMethodId)
        }

        /**
         * 是否为支持商业化bidding的广告平台
         */
        @JvmStatic
        fun isBiddingPlatformId(platformId: Int): Boolean {
            return listOf(50001, 50025).contains(platformId)
        }

        @JvmStatic
        fun isSpecialBiddingPlatformId(platformId: Int) :Boolean{
            // 50025 is also in isBiddingPlatformId's list, so it passes both checks.
            return platformId == 50025
        }

    }
}
