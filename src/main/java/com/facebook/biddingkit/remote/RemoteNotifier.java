/*
 * Reports the display winner of one remote auction: it keeps the base URL, auction id and
 * notification data from the auction response, and on notifyDisplayWinner posts a JSON body with
 * those values plus the winner's clearing price and name to the base URL plus /bks/notifyDisplay,
 * with a 2000 ms timeout. notifyBidderWinner does nothing.
 */
package com.facebook.biddingkit.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.facebook.biddingkit.bidders.Notifier;
import com.facebook.biddingkit.http.util.RequestSender;
import com.facebook.biddingkit.logging.BkLog;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

import app.text.TextHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notifies for display winner from a remote server. Implementation for the Notifier interface.
 *
 */

public class RemoteNotifier implements Notifier {
    private final String mAuctionId;
    private final String mNotificationData;
    private static final String ENDPOINT = "/bks/notifyDisplay";
    private final String mRemoteAuctionUrl;
    private static final int DEFAULT_CONNECTION_TIMEOUT_MS = 2000;
    private static final String TAG = "RemoteNotifier";


    public RemoteNotifier(@NonNull String baseAuctionUrl, @NonNull String auctionId,
                          @Nullable String notificationData) {
        mAuctionId = auctionId;
        mRemoteAuctionUrl = baseAuctionUrl;
        // Null notification data is stored as an empty string so the payload always carries the
        // key.
        mNotificationData = notificationData == null ? "" : notificationData;
    }

    /**
     * Does nothing; only the display winner is notified.
     */
    @Override
    public void notifyBidderWinner(@NonNull String placementId, @Nullable Waterfall waterfall) {
    }

    /**
     * Notifies the entry that is the display winner on a remote server.
     */
    @Override
    public void notifyDisplayWinner(@NonNull String placementId, @NonNull WaterfallEntry entry) {
        final StringBuilder url = new StringBuilder();
        url.append(mRemoteAuctionUrl).append(ENDPOINT);
        final JSONObject payload = buildPayload(entry);
        // The reply is ignored, and placementId is not sent; the auction id given at construction
        // identifies the auction.
        RequestSender.post(url.toString(), DEFAULT_CONNECTION_TIMEOUT_MS, payload.toString());
    }

    @NonNull
    @VisibleForTesting
    public JSONObject buildPayload(@NonNull WaterfallEntry entry) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("auction_id", mAuctionId);
            // The notification data goes back to the server as it was received in the auction
            // response.
            payload.put("notification_data", mNotificationData);
            payload.put("clearing_price_cents", entry.getCPMCents());
            payload.put("name", entry.getEntryName());
        } catch (JSONException e) {
            BkLog.e(TAG, "Unable to build notification payload", e);
        }
        BkLog.d(TAG, TextHelper.newBuilderWithString("Notifying payload: ")
                .append(payload.toString())
                .toString());
        return payload;
    }
}
