/*
 * Parses an OpenRTB-style bid response into the Bid the auction compares, keeping the win and loss
 * notice URLs for ApplovinNotifier.
 */
package com.applovin.biddingkit.applovin;

import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.logging.BkLog;

import org.json.JSONObject;

public class ApplovinBid implements Bid {

  private static final String TAG = "ApplovinBid";
  /**
   * These defaults (empty strings, zero price) are what a failed parse leaves behind.
   */
  private String mPayload = "";
  private String mPlacementId = "";
  private double mPriceCpmCents;
  private String mCurrency = "";
  private String mLurl = "";
  private String mNurl = "";

  public ApplovinBid(HttpResponse response) {
    // Only the first bid of the first seatbid is read. A missing key or malformed body jumps to
    // the catch with earlier fields already set; for example, a bid without "price" keeps its URLs
    // and markup but reports 0.
    try {
      JSONObject bidJsonObject = new JSONObject(response.getBodyAsString())
          .getJSONArray("seatbid")
          .getJSONObject(0)
          .getJSONArray("bid")
          .getJSONObject(0);

      mLurl = bidJsonObject.getString("lurl");
      mNurl = bidJsonObject.getString("nurl");
      mPayload = bidJsonObject.getString("adm");
      // The response price is a CPM in dollars, stored in cents: 1.25 becomes 125.0.
      mPriceCpmCents = bidJsonObject.getDouble("price") * 100;
      mPlacementId = "";
      mCurrency = "USD";
    } catch (Exception e) {
      BkLog.e(TAG, "Failed to parse response body", e);
    }
  }

  @Override
  public String getBidderName(){
    return AppLovinBidder.NAME;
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

  public String getLurl() {
    return mLurl;
  }

  public String getNurl() {
    return mNurl;
  }
}
