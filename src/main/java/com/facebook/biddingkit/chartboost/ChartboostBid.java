/*
 * Parses a bid HTTP response body as JSON into a Bid. It keeps the whole body as the payload and
 * takes the price from the first bid of the first seatbid.
 */
package com.facebook.biddingkit.chartboost;

import android.annotation.SuppressLint;

import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.logging.BkLog;

import org.json.JSONObject;

public class ChartboostBid implements Bid {
  private static final String TAG = "ChartboostBid";

  private String mPayload = "";
  private String mPlacementId = "";
  private double mPriceCpmCents = 0;
  private String mCurrency = "";

  @SuppressLint("CatchGeneralException")
  public ChartboostBid(HttpResponse response) {
    try {
      JSONObject responseJson = new JSONObject(response.getBodyAsString());
      JSONObject bid = responseJson.getJSONArray("seatbid").getJSONObject(0).getJSONArray("bid").getJSONObject(0);
      mPayload = response.getBodyAsString();
      // The price is scaled by 100, so 1.25 in the response is returned by getPrice as 125.0.
      mPriceCpmCents = bid.getDouble("price") * 100;
      mPlacementId = "";
      mCurrency = responseJson.getString("cur");
    } catch (Exception e) {
      BkLog.e(TAG, "Failed to parse response body", e);
    }
  }

  @Override
  public String getBidderName() {
    return ChartboostBidder.NAME;
  }

  @Override
  public String getCurrency() {
    return mCurrency;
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

}
