/*
 * Immutable holder for one remote auction's outcome: the parsed bids, the server's notification
 * data and the request latency in milliseconds, as built by RemoteBidsBuilder.get.
 */
package com.facebook.biddingkit.remote;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Stores the bids, notification data, and latency for a remote auction request.
 */

public class RemoteAuctionResult {
    private final String mNotificationData;
    private final List<RemoteBid> mBids;
    private final long mLatency;

    public RemoteAuctionResult(@NonNull String notificationData, @NonNull List<RemoteBid> bids, long latency) {
        mNotificationData = notificationData;
        // The list reference is kept as passed, so later changes to that list show through
        // getBids.
        mBids = bids;
        mLatency = latency;
    }

    @NonNull
    public List<RemoteBid> getBids() {
        return mBids;
    }

    public long getLatency() {
        return mLatency;
    }

    @NonNull
    public String getNotificationData() {
        return mNotificationData;
    }
}
