/*
 * Contract for a bidder in an auction run inside the app. It builds the request payload for an
 * auction id and returns a Bid from requestBid. It is then told the bidder and display winners,
 * each with a bid id, and either waterfall argument may be null.
 */
package com.facebook.biddingkit.bidders;

import androidx.annotation.Nullable;

import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

import org.json.JSONObject;

public interface InternalAuctionBidderWithNotifier extends Bidder {
  JSONObject getPayload(String auctionId);
  void notifyBidderWinner(String impressionId, @Nullable Waterfall waterfall, String bidId);
  void notifyDisplayWinner(String impressionId, @Nullable WaterfallEntry waterfallEntry, String bidId);
  Bid requestBid(String auctionId);
}
