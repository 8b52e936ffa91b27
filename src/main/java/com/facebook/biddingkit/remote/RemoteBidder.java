/*
 * Runs a remote auction: requestBids builds a JSON payload from the configured bidders, posts it
 * to the auction URL base plus /bks/auction with a 1000 ms timeout, parses the reply and keeps a
 * RemoteNotifier keyed by placement id. notifyDisplayWinner later removes that notifier by key and
 * reports the winner through it. The Builder holds the base URL, auction id and bidder list, and
 * the built bidder keeps and mutates that same instance.
 */
package com.facebook.biddingkit.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.http.util.RequestSender;
import com.facebook.biddingkit.logging.BkLog;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

import app.text.TextHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Requests a bid from a remote server. Implementation for the Bidder interface.
 *
 * Typical usage:
 *   RemoteBidder bidder = new Builder()
 *              .setBidders(…)
 *              .setAuctionUrlBase(…)
 *              .build();
 *      RemoteAuctionResult result = bidder.requestBids(auctionId);
 *      bidder.notifyDisplayWinner(placementId, winnerEntry, auctionId);
 */

public class RemoteBidder implements Bidder {
    private static final String TAG = "RemoteBidder";
    private static final String ENDPOINT = "/bks/auction";
    private static final int DEFAULT_CONNECTION_TIMEOUT_MS = 1000;
    public static final String NAME = "REMOTE_BIDDER";

    public final Builder mBidderData;
    /**
     * Holds one notifier per key from requestBids until notifyDisplayWinner removes it; a second
     * request with the same placement id replaces the earlier notifier.
     */
    private final Map<String, RemoteNotifier> mRemoteNotifiers;

    /**
     * Settings for the bidder; build hands this same instance to the bidder, so setter calls made
     * afterwards change what the bidder sends.
     */
    public static class Builder {
        private String mAuctionUrlBase = "";
        private String mAuctionId = "";
        private List<Bidder> mBidders = new LinkedList<>();

        public @NonNull
        Bidder build() {
            return new RemoteBidder(this);
        }

        public @NonNull
        String getAuctionId() {
            return mAuctionId;
        }

        public @NonNull
        String getAuctionUrlBase() {
            return mAuctionUrlBase;
        }

        public @NonNull
        List<Bidder> getBidders() {
            return mBidders;
        }

        @NonNull
        public Builder setAuctionId(@NonNull String auctionId) {
            mAuctionId = auctionId;
            return this;
        }

        @NonNull
        public Builder setAuctionUrlBase(@NonNull String auctionUrl) {
            mAuctionUrlBase = auctionUrl;
            return this;
        }

        @NonNull
        public Builder setBidders(@NonNull List<Bidder> bidders) {
                mBidders = bidders;
                return this;
        }
    }

    @Override
    @NonNull
    public String getBidderName() {
        return NAME;
    }

    private RemoteBidder(@NonNull Builder bidderData) {
        mBidderData = bidderData;
        mRemoteNotifiers = TextHelper.createSynchronizedMap();
    }

    /**
     * Requests bids from the remote server and keeps a notifier for the auction.
     */
    public RemoteAuctionResult requestBids(@NonNull String placementId) {
        // The start time is taken before the payload is built, so the latency RemoteBidsBuilder
        // reports covers building the payload and posting it.
        long startTime = System.currentTimeMillis();
        JSONObject payload = getPayload(placementId);
        HttpResponse response = RequestSender.post(mBidderData.getAuctionUrlBase() + ENDPOINT,
                DEFAULT_CONNECTION_TIMEOUT_MS, payload.toString());
        // A null or unparsable response still yields a result, with no bids and empty notification
        // data, so a notifier is stored either way.
        RemoteAuctionResult remoteAuctionResult = RemoteBidsBuilder.get(response, startTime);
        mRemoteNotifiers.put(
                placementId,
                new RemoteNotifier(mBidderData.getAuctionUrlBase(), placementId,
                        remoteAuctionResult.getNotificationData()));
        return remoteAuctionResult;
    }

    @VisibleForTesting
    public @NonNull JSONObject getPayload(@NonNull String placementId) {
        // setAuctionId writes the placement id into the shared builder before the payload reads
        // it; the lock keeps two concurrent calls from mixing their ids.
        synchronized (mBidderData) {
            return RemoteBidderPayloadBuilder.getPayload(mBidderData.setAuctionId(placementId));
        }
    }

    public void notifyDisplayWinner(
                    @NonNull String placementId,
                    @Nullable WaterfallEntry winnerEntry,
                    @NonNull String auctionHeader) {
        // Without a winner there is nothing to report, and the stored notifier is left in place.
        if (winnerEntry == null) {
            BkLog.e(TAG, "Received null winner entry to notify in display winner");
            return;
        }
        // Removes the notifier stored under auctionHeader, which has to match the placementId
        // given to requestBids; removal makes each stored notifier report at most once.
        final RemoteNotifier remoteNotifier = mRemoteNotifiers.remove(auctionHeader);
        if (remoteNotifier == null) {
            BkLog.e(TAG, "Remote Bidder did not get to initialize notifier", new Throwable());
        } else {
            remoteNotifier.notifyDisplayWinner(placementId, winnerEntry);
        }
    }
}
