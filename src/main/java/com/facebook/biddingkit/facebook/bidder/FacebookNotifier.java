package com.facebook.biddingkit.facebook.bidder;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.biddingkit.bidders.LossCode;
import com.facebook.biddingkit.bidders.Notifier;
import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.http.util.RequestSender;
import com.facebook.biddingkit.logging.BkLog;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

/**
 * Tells Audience Network how its bid did: the bid's win URL when a Facebook entry won the display,
 * else its loss URL with the loss code; ${AUCTION_PRICE} becomes the winning price in dollars.
 * Blocking; callers run it off the main thread.
 */
public class FacebookNotifier implements Notifier {

  private static final String TAG = "FacebookNotifier";
  private static final String AUCTION_LOSS_CODE = "${AUCTION_LOSS}";
  private static final String AUCTION_PRICE = "${AUCTION_PRICE}";
  private static final int DEFAULT_TIMEOUT_MS = 2000;

  private final String mAuctionId;
  private final FacebookConfig mConfiguration;
  @Nullable private FacebookBid mBid;

  public FacebookNotifier(FacebookBidder.Builder bidderData, FacebookConfig configuration) {
    this(bidderData.getAuctionId(), configuration);
  }

  public FacebookNotifier(String auctionId, FacebookConfig configuration) {
    mAuctionId = auctionId;
    mConfiguration = configuration;
  }

  public void setFacebookBid(@Nullable FacebookBid bid) {
    mBid = bid;
  }

  @Override
  public void notifyBidderWinner(String impressionId, Waterfall waterfall) {
    // Only the display outcome is reported.
  }

  @Override
  public void notifyDisplayWinner(String impressionId, @Nullable WaterfallEntry winningEntry) {
    if (mBid == null) {
      BkLog.d(TAG, "No Facebook bid for auction " + mAuctionId + ", nothing to notify");
      return;
    }
    boolean won = winningEntry != null && FacebookBidder.NAME.equals(winningEntry.getEntryName());
    double priceCents = winningEntry != null ? winningEntry.getCPMCents() : mBid.getPrice();
    send(won ? mBid.getNurl() : mBid.getLurl().replace(AUCTION_LOSS_CODE, LossCode.OUTBID.getStringValue()),
        priceCents);
  }

  void notifyWin(FacebookBid bid) {
    send(bid.getNurl(), bid.getPrice());
  }

  void notifyLoss(FacebookBid bid) {
    send(bid.getLurl().replace(AUCTION_LOSS_CODE, LossCode.OUTBID.getStringValue()), bid.getPrice());
  }

  private void send(String urlTemplate, double priceCents) {
    if (TextUtils.isEmpty(urlTemplate)) return;
    String url = urlTemplate.replace(AUCTION_PRICE, Double.toString(priceCents / 100.0));
    HttpResponse response = RequestSender.get(url, DEFAULT_TIMEOUT_MS);
    BkLog.d(TAG, "Facebook notified with http status "
        + (response == null ? "null" : String.valueOf(response.getStatus())));
  }
}
