/*
 * Requests all bids of a remote auction in one RemoteBidder.requestBids call on
 * AdTaskExecutor.SCHEDULER and waits up to the configured timeout for it. A failure or timeout
 * yields an empty list. Otherwise every returned bid is logged as a success with the latency of
 * the whole request, using the shared AuctionRunner helpers.
 */
package com.facebook.biddingkit.auction;

import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.logging.BkLog;
import com.facebook.biddingkit.logging.EventLog;
import com.facebook.biddingkit.remote.RemoteAuctionResult;
import com.facebook.biddingkit.remote.RemoteBid;
import com.facebook.biddingkit.remote.RemoteBidder;
import galbetor.AdTaskExecutor;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class RemoteAuctionRunner extends AuctionRunner {
    private static final String TAG = "RemoteAuctionRunner";

    protected static List<RemoteBid> getRemoteBids(final String auction_id, final RemoteBidder bidder, AuctionConfig config) {
        Future<RemoteAuctionResult> future = AdTaskExecutor.SCHEDULER.submit(
                new Callable<RemoteAuctionResult>() {
                    @Override
                    public RemoteAuctionResult call() {
                        return bidder.requestBids(auction_id);
                    }
                }
        );

        EventLog event_log = new EventLog();
        RemoteAuctionResult result = null;
        try {
            // Unlike the client path, this waits on the future itself, so the timeout bounds the
            // whole server round trip.
            result = future.get(config.getTimeoutMs(), TimeUnit.MILLISECONDS);
        } catch (ExecutionException | InterruptedException exception) {
            BkLog.e(TAG, "An exception occurred when requesting remote bids for auction " + auction_id, exception);
            addExceptionEventLog(event_log, auction_id, bidder.getBidderName(), exception);
        } catch (TimeoutException exception) {
            // Cancels with interruption so the worker thread is told to stop; the auction goes on
            // with no bids.
            future.cancel(true);
            addTimeoutEventLog(event_log, auction_id, bidder.getBidderName());
            BkLog.d(TAG, "Auction ID: " + auction_id + " timed out after " + config.getTimeoutMs() + "ms");
        }

        // A null result from requestBids also ends here, with an empty list.
        if (result == null) {
            event_log.saveEvent();
            return new LinkedList<>();
        }

        for (Bid bid : result.getBids()) {
            // Each bid is logged under its own bidder name, and all bids share the single latency
            // from the result.
            addSuccessEventLog(event_log, auction_id, bid.getBidderName(), bid.getPrice(), result.getLatency());
        }
        event_log.saveEvent();
        return result.getBids();
    }
}
