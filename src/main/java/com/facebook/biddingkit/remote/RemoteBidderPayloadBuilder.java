/*
 * Builds the remote auction request body, a bidder_data object mapping each remote bidder name to
 * that bidder's payload, from the builder's bidder list and auction id, and logs the result at
 * debug level.
 */
package com.facebook.biddingkit.remote;

import androidx.annotation.NonNull;

import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.bidders.InternalAuctionBidderWithNotifier;
import com.facebook.biddingkit.gen.biddingConstants;
import com.facebook.biddingkit.logging.BkLog;

import app.text.TextHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteBidderPayloadBuilder {
    private static final String TAG = "RemoteBidderPayloadBuilder";

    public static @NonNull
    JSONObject getPayload(@NonNull RemoteBidder.Builder remoteBiddersData) {
        JSONObject remotePayload = new JSONObject();

        try {
            JSONObject bidderData = new JSONObject();
            for (Bidder bidder: remoteBiddersData.getBidders()) {
                // Only bidders of this type can supply a payload; others are logged and skipped.
                if (!(bidder instanceof InternalAuctionBidderWithNotifier)) {
                    BkLog.e(TAG, "Cannot construct bidder_data for incompatible bidder: " +
                            bidder.getBidderName());
                    continue;
                }
                InternalAuctionBidderWithNotifier internalBidder = (InternalAuctionBidderWithNotifier)bidder;
                // Bidders with no remote name mapping are left out with a debug log.
                final String remoteName = biddingConstants.remoteNameFromBidderName(internalBidder.getBidderName());
                if (remoteName != null) {
                    // Each bidder's payload is built for the same auction id; two bidders mapping
                    // to one remote name leave only the later payload.
                    bidderData.put(remoteName, internalBidder.getPayload(remoteBiddersData.getAuctionId()));
                } else {
                    BkLog.d(TAG, "Bidder not supported for remote auction: '" +
                            internalBidder.getBidderName() + "'");
                }
            }
            remotePayload.put("bidder_data", bidderData);
        } catch (JSONException e) {
            BkLog.e(TAG, "Creating Remote Payload failed", e);
        }

        BkLog.d(TAG, TextHelper.newBuilderWithString("Bid request for Remote: ")
                .append(remotePayload.toString())
                .toString());

        return remotePayload;
    }
}
