/*
 * Bidding hooks for an ad: a result listener and win or loss notices.
 */
package com.dorroto.sdk.amberadsdk.protocol

interface IBiddingExt {
    fun setOnBiddingListener(onBiddingListener: OnBiddingListener?)
    fun notifyWinLossPlacementId(winPlacementId: String?, lossPlacementId: String?)
    fun notifyWinner()
    fun notifyLose()
}
