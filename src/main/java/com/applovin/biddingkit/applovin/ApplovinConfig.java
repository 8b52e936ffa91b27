/*
 * Reads the bid endpoint from the BiddingKit configuration JSON and falls back to the built-in
 * default.
 */
package com.applovin.biddingkit.applovin;

import android.text.TextUtils;

import com.facebook.biddingkit.logging.BkLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplovinConfig {
  public static final String DEFAULT_BID_URL = "https://bid.applovin.com/header_facebook";

  private static final String TAG = "ApplovinConfig";

  private static final String ROOT = "applovin";
  private static final String BID_URL = "bid_url";

  private String mBidUrl = DEFAULT_BID_URL;

  public ApplovinConfig(final String configStr) {
    // A null or empty configuration keeps the default URL.
    if (TextUtils.isEmpty(configStr)) {
      BkLog.d(TAG, "Empty configuration");
      return;
    }
    try {
      final JSONObject config = new JSONObject(configStr);
      final JSONObject superioConfig = config.optJSONObject(ROOT);
      // A missing "applovin" object or "bid_url" key keeps the default; a parse error is caught
      // below and also leaves the default in place.
      if (superioConfig != null && superioConfig.has(BID_URL)) {
        mBidUrl = superioConfig.getString(BID_URL);
      }
    } catch (final JSONException e) {
      BkLog.e(TAG, "Failed to parse configuration.", e);
    }
  }

  public String getBidUrl() {
    return mBidUrl;
  }
}
