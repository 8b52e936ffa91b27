/*
 * Turns the HTTP reply of a remote auction into a RemoteAuctionResult: latency is measured from
 * the caller's start time, the body is parsed as JSON for bids and notification data, and each
 * failure path still returns a result holding whatever was parsed, often no bids and empty
 * notification data.
 */
package com.facebook.biddingkit.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.http.util.HttpStatusCode;
import com.facebook.biddingkit.logging.BkLog;

import app.text.TextHelper;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses remote bid response and logs the results.
 *
 */

public class RemoteBidsBuilder {
    private static final String TAG = "RemoteBidsBuilder";

    /**
     * @return - Parsed bids, notification data and the latency for the request.
     */
    @NonNull
    public static RemoteAuctionResult get(@Nullable HttpResponse response, long startTime) {
        // Latency is taken on entry, before any parsing, so it covers only the time up to the
        // reply; a start time 350 ms earlier gives 350.
        long latency = System.currentTimeMillis() - startTime;
        List<RemoteBid> remoteBids = new LinkedList<>();
        String notificationData = "";
        if (response == null) {
            BkLog.d(TAG, "Got empty http response from Server");
            return new RemoteAuctionResult(notificationData, remoteBids, latency);
        }
        BkLog.d(TAG, getBidderLogMessage(response.getStatus(), latency));

        final String bodyAsString = response.getBodyAsString();
        // An empty body logs the error message for the HTTP status and returns no bids.
        if (bodyAsString == null || bodyAsString.isEmpty()) {
            BkLog.e(TAG, getBidderErrorMessage(response.getStatus()));
        } else {
            BkLog.d(TAG, TextHelper.newBuilderWithString("Bid response from Server (")
                    .append(response.getUrl()).append("): ").append(bodyAsString).toString());
            try {
                JSONObject json = new JSONObject(bodyAsString);
                // If the body isn't a JSON object, neither step runs and both values stay empty.
                remoteBids = parseBidResponse(json);
                notificationData = parseNotificationDataResponse(json);
            } catch (JSONException e) {
                BkLog.e(TAG, "Failed to parse response json.", e);
            }
        }
        return new RemoteAuctionResult(notificationData, remoteBids, latency);
    }

    @NonNull
    private static String getBidderErrorMessage(int status) {
        return HttpStatusCode.getValue(status).getErrorMessage();
    }


    @NonNull
    private static String getBidderLogMessage(int status, long latency) {
        return "Bid request for remote finished. HTTP status: " + status +
                ". Time taken: " + latency + "ms";
    }


    @NonNull
    public static List<RemoteBid> parseBidResponse(@NonNull JSONObject mainObject) {
        List<RemoteBid> bids = new LinkedList<>();
        try {
            // A missing bids array, or a bad entry part way through, is logged; bids parsed before
            // the failure are still returned.
            JSONArray bidsArray = mainObject.getJSONArray("bids");
            for (int i = 0; i < bidsArray.length(); i++) {
                final JSONObject currentJSONBid = bidsArray.getJSONObject(i);
                // Only entries with is_bidder true become bids; a missing flag counts as false.
                if (currentJSONBid.optBoolean("is_bidder")) {
                    final RemoteBid currentBid = new RemoteBid(currentJSONBid);
                    bids.add(currentBid);
                }
            }
        } catch (JSONException e) {
            BkLog.e(TAG, "Failed to parse remote bid response", e);
        }
        return bids;
    }

    public static String parseNotificationDataResponse(@NonNull JSONObject mainObject) {
        // Returns an empty string when the key is absent.
        return mainObject.optString("notification_data");
    }
}
