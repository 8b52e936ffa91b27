/*
 * Callers get the finished bid, or a failure message, through the callback handed to
 * retrieveBidWithNotificationCompleted.
 */
package com.facebook.biddingkit.bidders;

/**
 * Bidder that reports its bid through a BidResponseCallback.
 */
public interface BidderWithNotifier extends Bidder {
  void retrieveBidWithNotificationCompleted(BidResponseCallback callback);
}
