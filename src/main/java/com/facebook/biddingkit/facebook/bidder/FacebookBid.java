package com.facebook.biddingkit.facebook.bidder;

import androidx.annotation.Nullable;

import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.http.util.HttpStatusCode;
import com.facebook.biddingkit.logging.BkLog;

import org.json.JSONObject;

/**
 * Audience Network's answer to one bid request (OpenRTB): the first bid of the first seat, its
 * price in CPM cents, the payload the ad is loaded with, and the win and loss URLs its notifier
 * calls. A body that cannot be read leaves the fields empty.
 */
public class FacebookBid implements BidWithNotification {

  private static final String TAG = "FacebookBid";

  private final HttpStatusCode mStatusCode;
  private String mPayload = "";
  private String mPlacementId = "";
  private double mPriceCpmCents;
  private String mCurrency = "USD";
  private String mNurl = "";
  private String mLurl = "";
  @Nullable private FacebookNotifier mNotifier;

  public FacebookBid(HttpResponse response) {
    mStatusCode = HttpStatusCode.getValue(response.getStatus());
    try {
      JSONObject root = new JSONObject(response.getBodyAsString());
      mCurrency = root.optString("cur", "USD");
      JSONObject bid = root.getJSONArray("seatbid").getJSONObject(0).getJSONArray("bid").getJSONObject(0);
      mPayload = bid.optString("adm");
      mPlacementId = bid.optString("impid");
      // The price is per thousand in currency units, so 1.25 becomes 125.0 cents.
      mPriceCpmCents = bid.optDouble("price", 0) * 100;
      mNurl = bid.optString("nurl");
      mLurl = bid.optString("lurl");
    } catch (Exception e) {
      BkLog.e(TAG, "Failed to parse response body", e);
    }
  }

  public HttpStatusCode getStatusCode() {
    return mStatusCode;
  }

  public String getNurl() {
    return mNurl;
  }

  public String getLurl() {
    return mLurl;
  }

  public void setNotifier(@Nullable FacebookNotifier notifier) {
    mNotifier = notifier;
  }

  @Override
  public String getBidderName() {
    return FacebookBidder.NAME;
  }

  @Override
  public String getPayload() {
    return mPayload;
  }

  @Override
  public String getPlacementId() {
    return mPlacementId;
  }

  @Override
  public double getPrice() {
    return mPriceCpmCents;
  }

  @Override
  public String getCurrency() {
    return mCurrency;
  }

  @Override
  public void notifyWin() {
    if (mNotifier != null) mNotifier.notifyWin(this);
  }

  @Override
  public void notifyLoss() {
    if (mNotifier != null) mNotifier.notifyLoss(this);
  }
}
