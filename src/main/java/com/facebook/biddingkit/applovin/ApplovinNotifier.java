/*
 * Sends AppLovin's win or loss notice for one bid once the display winner is known. processUrl
 * picks and fills the URL from the bid stored by setBid, and notifyDisplayWinner issues a GET to
 * it with a fixed 2000 ms timeout; bidder-winner notices are ignored.
 */
package com.facebook.biddingkit.applovin;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.biddingkit.bidders.LossCode;
import com.facebook.biddingkit.bidders.Notifier;
import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.http.util.RequestSender;
import com.facebook.biddingkit.logging.BkLog;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

public class ApplovinNotifier implements Notifier {

  private static final String AUCTION_LOSS_CODE = "${AUCTION_LOSS}";
  private static final String AUCTION_PRICE = "${AUCTION_PRICE}";
  private static final String TAG = "ApplovinNotifier";
  private final int DEFAULT_TIMEOUT_MS = 2000;
  private ApplovinBid mBid;

  private int getTimeout() {
    return DEFAULT_TIMEOUT_MS;
  }
  @Override
  public void notifyBidderWinner(String auctionId, @Nullable Waterfall mWaterfall) {
    return;
  }

  @Override
  public void notifyDisplayWinner(String auctionId, @Nullable WaterfallEntry winningEntry) {
    String url = processUrl(winningEntry);
    // An empty URL, as for a notifier that never got a bid, sends nothing.
    if (TextUtils.isEmpty(url)) {
      return;
    }
    HttpResponse response = RequestSender.get(url, getTimeout());
    BkLog.d(TAG, "Applovin notified with http status "
        + (response == null ? "null" : String.valueOf(response.getStatus())));
  }

  public String processUrl(@Nullable WaterfallEntry winningEntry)
  {
    if (mBid == null) {
      return "";
    }

    String url = "";
    // The winner is not this bidder, so send a loss notification.
    if( winningEntry == null || !AppLovinBidder.NAME.equals(winningEntry.getEntryName())) {
      url = mBid.getLurl().replace(
          AUCTION_LOSS_CODE,
          LossCode.OUTBID.getStringValue());
    } else {
      url = mBid.getNurl();
    }

    // With no winner there is no price, so the price macro stays in the URL as is.
    if (winningEntry == null) {
      return url;
    }
    // The winner's CPM cents are turned back into whole units, e.g. 250 cents gives 2.5.
    return url.replace(
        AUCTION_PRICE,
        Double.toString(winningEntry.getCPMCents() / 100.0));
  }

  public void setBid(ApplovinBid bid) {
    mBid = bid;
  }
}
