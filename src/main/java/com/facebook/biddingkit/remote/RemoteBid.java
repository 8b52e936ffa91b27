/*
 * Builds one bid from a JSON entry of the remote auction response, mapping the server's bidder
 * name to a local one and reading price, payload, currency and ad unit id; every field starts
 * empty or zero.
 */
package com.facebook.biddingkit.remote;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.gen.biddingConstants;
import com.facebook.biddingkit.logging.BkLog;

import org.json.JSONObject;

/**
 * Data object used to get bidder name, price, payload, placementId and currency from remote bid response
 */

public class RemoteBid implements Bid {
    private static final String TAG = "RemoteBid";
    private double mPriceCents = 0.0;
    private String mPayload = "";
    private String mPlacementId = "";
    private String mBidderName = "";
    private String mCurrency = "";

    @SuppressLint({"CatchGeneralException", "BadCatchBlock"})
    public RemoteBid(@NonNull JSONObject json) {
        try {
            String remoteBidderName = json.getString("name");
            String bidderName = biddingConstants.bidderNameFromRemoteName(remoteBidderName);
            // A name with no local mapping keeps only the raw name; price, payload, currency and
            // placement stay at their defaults.
            if (bidderName != null) {
                mBidderName = bidderName;
                // The server price is scaled by 100, so 1.25 becomes 125.0 cents; a missing price
                // gives 0.
                mPriceCents = json.optDouble("price", 0.0) * 100;
                mPayload = json.getJSONObject("sdk_rendering_data").getString("bid_payload");
                mCurrency = json.optString("cur");
                mPlacementId = json.optString("adunit_id");
            } else {
                mBidderName = remoteBidderName;
            }
        } catch (Exception e) {
            BkLog.e(TAG, "Failed to parse bid response body", e);
        }
    }

    @Override
    public @NonNull
    String getBidderName() {
        return mBidderName;
    }

    @Override
    public @NonNull
    String getCurrency() {
        return mCurrency;
    }

    @Override
    public @NonNull
    String getPayload() {
        return mPayload;
    }

    @Override
    public @NonNull
    String getPlacementId() {
        return mPlacementId;
    }

    @Override
    public double getPrice() {
        return mPriceCents;
    }
}
