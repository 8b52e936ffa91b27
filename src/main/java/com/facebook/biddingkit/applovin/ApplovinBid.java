/*
 * Parses the bid server's JSON body into a Bid, taking only the first bid of the first seat.
 */
package com.facebook.biddingkit.applovin;

import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.logging.BkLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApplovinBid implements Bid {

  private static final String TAG = "ApplovinBid";
  private String mCurrency = "";
  private String mLurl = "";
  private String mNurl = "";
  private String mPayload = "";
  private String mPlacementId = "";
  private double mPriceCpmCents;

  /**
   * Any parse failure is logged and leaves the remaining fields at their defaults, empty strings
   * and a price of 0.0; fields read before the failure keep their values.
   */
  public ApplovinBid(HttpResponse response) {
    try {
      JSONObject bidResponseJson = new JSONObject(response.getBodyAsString());
      JSONArray seat = bidResponseJson.getJSONArray("seatbid");
      JSONObject bid = seat.getJSONObject(0)
          .getJSONArray("bid")
          .getJSONObject(0);
      mLurl = bid.getString("lurl");
      mNurl = bid.getString("nurl");
      mPayload = bid.getString("adm");
      // The price is scaled by 100 into the cents field, e.g. 1.25 becomes 125.0.
      mPriceCpmCents = bid.getDouble("price") * 100.0;

      mPlacementId = "";
      // Currency is set only after every field parsed, so a failed parse reports an empty
      // currency.
      mCurrency = "USD";
    } catch (Exception ex) {
      BkLog.e(TAG, "Failed to parse response body", ex);
    }
  }

  @Override
  public String getBidderName() {
    return AppLovinBidder.NAME;
  }

  @Override
  public String getCurrency() {
    return mCurrency;
  }

  public String getLurl() {
    return mLurl;
  }

  public String getNurl() {
    return mNurl;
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
