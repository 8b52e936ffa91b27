/*
 * Reports the auction outcome for one AppLovin bid with a GET to the bid's win or loss URL. setBid
 * must run first, which requestBid does. processUrl picks and fills the URL, and
 * notifyDisplayWinner sends it with a fixed two-second timeout and only logs the status.
 */
package com.applovin.biddingkit.applovin;

import android.text.TextUtils;

import com.facebook.biddingkit.bidders.LossCode;
import com.facebook.biddingkit.bidders.Notifier;
import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.http.util.RequestSender;
import com.facebook.biddingkit.logging.BkLog;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

import app.text.TextHelper;

public class ApplovinNotifier implements Notifier {

  private static final String TAG = "ApplovinNotifier";
  private static final String AUCTION_LOSS_CODE = "${AUCTION_LOSS}";
  private static final String AUCTION_PRICE = "${AUCTION_PRICE}";

  private final int DEFAULT_TIMEOUT_MS = 2000;
  private ApplovinBid mBid;

  private int getTimeout() {
    return DEFAULT_TIMEOUT_MS;
  }

  @Override
  public void notifyBidderWinner(String auctionId, Waterfall waterfall) {
  }

  @Override
  public void notifyDisplayWinner(String impressionId, WaterfallEntry winnerEntry) {
    final String url = processUrl(winnerEntry);
    // Nothing is sent when there is no bid.
    if (TextUtils.isEmpty(url)) {
      return;
    }

    // The response may be null; the outcome is only logged and never retried.
    final HttpResponse response = RequestSender.get(url, getTimeout());
    BkLog.d(TAG, TextHelper.newBuilderWithString("Applovin notified with http status ")
        .append(response == null ? "null" : String.valueOf(response.getStatus()))
        .toString());
  }

  public String processUrl(WaterfallEntry displayWinner) {
    if (mBid == null) {
      return "";
    }
    String urlTemplate;
    // A win only when the display winner's entry name matches this bidder's name. Any other entry,
    // or a null one, counts as a loss with code OUTBID.
    if (displayWinner != null && AppLovinBidder.NAME.equals(displayWinner.getEntryName())) {
      urlTemplate = mBid.getNurl();
    } else {
      urlTemplate = mBid.getLurl().replace(AUCTION_LOSS_CODE, LossCode.OUTBID.getStringValue());
    }
    if (displayWinner != null) {
      // Fills the winning price in dollars, e.g. 250 CPM cents become "2.5". With a null entry the
      // price macro stays in the URL.
      urlTemplate = urlTemplate.replace(AUCTION_PRICE, Double.toString(displayWinner.getCPMCents() / 100.0));
    }
    return urlTemplate;
  }

  public void setBid(ApplovinBid bid) {
    mBid = bid;
  }
}
