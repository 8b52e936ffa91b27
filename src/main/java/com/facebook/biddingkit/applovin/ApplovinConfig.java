/*
 * Reads the AppLovin bid URL from a JSON configuration string, falling back to the built-in
 * default.
 */
package com.facebook.biddingkit.applovin;

import android.text.TextUtils;

import com.facebook.biddingkit.logging.BkLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplovinConfig {

  private static final String TAG = "ApplovinConfig";

  private static final String ROOT = "applovin";
  private static final String BID_URL = "bid_url";
  public static final String DEFAULT_BID_URL = "https://bid.applovin.com/header_facebook";

  private String mBidUrl = DEFAULT_BID_URL;

  public ApplovinConfig(final String configuration) {
    // A null or empty string, a missing applovin object, a missing bid_url key or malformed JSON
    // all keep the default URL.
    if (TextUtils.isEmpty(configuration)) {
      BkLog.d(TAG, "Empty configuration");
      return;
    }
    try {
      final JSONObject rootJson = new JSONObject(configuration);
      final JSONObject appLovinJson = rootJson.optJSONObject(ROOT);
      // optJSONObject yields null when the root key is absent or not an object, so only a present
      // object is searched.
      if (appLovinJson != null && appLovinJson.has(BID_URL)) {
        mBidUrl = appLovinJson.getString(BID_URL);
      }
    } catch (JSONException exception) {
      BkLog.e(TAG, "Failed to parse configuration.", exception);
    }
  }

  public String getBidUrl() {
    return mBidUrl;
  }
}
