package com.facebook.biddingkit.auction;

import com.facebook.biddingkit.waterfall.Waterfall;

/**
 * Receives the filled waterfall copy on an executor thread, once per started auction.
 */
public interface AuctionListener {
    /**
     * Callback for when an auction is completed.
     * @param waterfall waterfall that contains the auction results
     */
    void onAuctionCompleted(final Waterfall waterfall);
}
