/*
 * Winner notifications keyed by an impression id. The bidder call receives the whole auction
 * waterfall, while the display call receives only the single entry chosen to be shown.
 */
package com.facebook.biddingkit.bidders;

import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

public interface Notifier {
  /**
   * Notify the winning bidder that they won the auction.
   * @param waterfall - the waterfall of the auction.
   */
  void notifyBidderWinner(String impressionId, Waterfall waterfall);

  /**
   * Notify the network mediator that the auction is finished and the winning entry should
   * be displayed.
   * @param waterfallEntry - The waterfall entry that ultimately won the auction and
   *                       is to be displayed.
   */
  void notifyDisplayWinner(String impressionId, WaterfallEntry waterfallEntry);
}
