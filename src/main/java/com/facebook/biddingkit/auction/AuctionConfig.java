/*
 * Reads the auction timeout from the JSON configuration string at auction.timeout_ms and stores it
 * as the global BiddingKit timeout, which getTimeoutMs then returns.
 */
package com.facebook.biddingkit.auction;

import android.text.TextUtils;

import com.facebook.biddingkit.bridge.BiddingKit;
import com.facebook.biddingkit.logging.BkLog;

import org.json.JSONException;
import org.json.JSONObject;

class AuctionConfig {
    private static final String TAG = "AuctionConfig";

    private static final String ROOT = "auction";
    private static final String TIMEOUT_TAG = "timeout_ms";

    public AuctionConfig(String configString) {
        // A null or empty configuration leaves the global timeout as it was.
        if (TextUtils.isEmpty(configString)) {
            BkLog.d(TAG, "Empty configuration");
            return;
        }

        try {
            JSONObject config_json = new JSONObject(configString);
            JSONObject auction_config = config_json.optJSONObject(ROOT);
            if (auction_config != null && auction_config.has(TIMEOUT_TAG)) {
                BiddingKit.setGlobalTimeoutMs(auction_config.getInt(TIMEOUT_TAG));
            }
        } catch (JSONException e) {
            BkLog.e(TAG, "Failed to parse configuration.", e);
        }
    }

    public int getTimeoutMs() {
        return BiddingKit.getGlobalTimeoutMs();
    }
}
