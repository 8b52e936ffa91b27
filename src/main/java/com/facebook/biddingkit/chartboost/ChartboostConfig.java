/*
 * Reads the Chartboost bid URL from the global configuration JSON, expected as an object whose
 * chartboost object holds bid_url.
 */
package com.facebook.biddingkit.chartboost;

import android.text.TextUtils;

import com.facebook.biddingkit.logging.BkLog;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Configurable information for the Chartboost bidder,
 * such as the url that bid requests should be sent to.
 */
public class ChartboostConfig {
  private static final String TAG = "ChartboostConfig";

  public static final String DEFAULT_BID_URL = "https://da.chartboost.com/auction/facebookbiddingkit";

  private static final String BID_URL = "bid_url";
  private static final String ROOT = "chartboost";

  private String mBidUrl = DEFAULT_BID_URL;

  public ChartboostConfig(String jsonString) {
    // A null or empty configuration keeps the default URL.
    if (TextUtils.isEmpty(jsonString)) {
      BkLog.d(TAG, "Empty configuration");
      return;
    }

    try {
      JSONObject root = new JSONObject(jsonString);
      JSONObject chartboost = root.optJSONObject(ROOT);
      if (chartboost != null) {
        if (chartboost.has(BID_URL)) {
          mBidUrl = chartboost.getString(BID_URL);
        }
      }
    } catch (JSONException e) {
      // Malformed JSON is logged and the default URL stays, as it also does when chartboost or
      // bid_url is absent.
      BkLog.e(TAG, "Failed to parse configuration.", e);
    }
  }

  public String getBidUrl() {
    return mBidUrl;
  }
}
