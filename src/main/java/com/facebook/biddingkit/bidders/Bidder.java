/*
 * Common base for all bidders, identified by the name getBidderName returns.
 */
package com.facebook.biddingkit.bidders;

public interface Bidder {
  String getBidderName();
}
