package com.facebook.biddingkit.gen;

/**
 * A bid that reports the auction's outcome back to its bidder itself.
 */
public interface BidWithNotification extends Bid {
    void notifyWin();

    void notifyLoss();
}
