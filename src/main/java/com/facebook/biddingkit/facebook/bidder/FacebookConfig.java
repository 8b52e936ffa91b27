package com.facebook.biddingkit.facebook.bidder;

import android.text.TextUtils;

import com.facebook.biddingkit.logging.BkLog;

import org.json.JSONException;
import org.json.JSONObject;

/** Where Audience Network bids are asked for: "facebook": {"bid_url": ...} of the configuration. */
public class FacebookConfig {

  private static final String TAG = "FacebookConfig";

  private static final String ROOT = "facebook";
  private static final String BID_URL = "bid_url";
  public static final String DEFAULT_BID_URL = "https://an.facebook.com/placementbid.ortb";

  private String mBidUrl = DEFAULT_BID_URL;

  public FacebookConfig(final String configuration) {
    // An empty configuration keeps DEFAULT_BID_URL.
    if (TextUtils.isEmpty(configuration)) {
      BkLog.d(TAG, "Empty configuration");
      return;
    }
    try {
      final JSONObject facebookJson = new JSONObject(configuration).optJSONObject(ROOT);
      if (facebookJson != null && facebookJson.has(BID_URL)) {
        mBidUrl = facebookJson.getString(BID_URL);
      }
    } catch (JSONException exception) {
      BkLog.e(TAG, "Failed to parse configuration.", exception);
    }
  }

  public String getBidUrl() {
    return mBidUrl;
  }
}
