/*
 * Receives a bid request's outcome: a bid with notification, or an error message.
 */
package com.facebook.biddingkit.bidders;

import com.facebook.biddingkit.gen.BidWithNotification;

public interface BidResponseCallback {
  void handleBidResponse(BidWithNotification bid);
  void handleBidResponseFailure(String error);
}
