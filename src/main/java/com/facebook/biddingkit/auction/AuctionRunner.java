/*
 * Collects bids from client bidders in parallel and records each bidder's outcome in one EventLog.
 * getBids shuffles the bidders and submits one request per bidder to AdTaskExecutor.SCHEDULER. It
 * then waits on a CountDownLatch for up to the configured timeout and reads each Future with a
 * further 10 ms wait. Bids that arrived are kept, and each success, missing bid, timeout or
 * exception is logged. RemoteAuctionRunner reuses the protected logging helpers.
 */
package com.facebook.biddingkit.auction;

import android.annotation.SuppressLint;
import android.util.Pair;

import androidx.annotation.WorkerThread;

import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.bidders.InternalAuctionBidderWithNotifier;
import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.logging.BkLog;
import com.facebook.biddingkit.logging.EventLog;
import galbetor.AdTaskExecutor;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class AuctionRunner {
    private static final String TAG = "AuctionRunner";

    protected static void addErrorEventLog(EventLog event_log, String auction_id, String bidder_name, String info) {
        event_log.addError(bidder_name, info);
        addExtraData(event_log, auction_id, bidder_name, "error");
        BkLog.d(TAG, bidder_name + " failed to get bid.");
    }

    protected static void addExceptionEventLog(EventLog event_log, String auction_id, String bidder_name, Exception exception) {
        event_log.addError(bidder_name, exception.getMessage());
        addExtraData(event_log, auction_id, bidder_name, "error");
        BkLog.e(TAG, bidder_name + " failed to get bid. Got exception", exception);
    }

    /**
     * Every outcome passes through here, so each record carries the auction ID and a result label
     * of success, error or timeout.
     */
    protected static void addExtraData(EventLog event_log, String auction_id, String bidder_name, String result) {
        event_log.addAuctionId(auction_id);
        event_log.addResultData(bidder_name, result);
    }

    protected static void addSuccessEventLog(EventLog event_log, String auction_id, String bidder_name, double cpm_cents, long latency_ms) {
        event_log.addCpmCentsData(bidder_name, cpm_cents);
        event_log.addLatencyMs(bidder_name, latency_ms);
        addExtraData(event_log, auction_id, bidder_name, "success");
        BkLog.d(TAG, bidder_name + " succeeded to get a bid. CPM cents: " + cpm_cents);
    }

    protected static void addTimeoutEventLog(EventLog event_log, String auction_id, String bidder_name) {
        addExtraData(event_log, auction_id, bidder_name, "timeout");
        BkLog.d(TAG, bidder_name + " timed out while getting a bid.");
    }

    protected static List<Bid> getBids(String auctionId, List<Bidder> bidderList, AuctionConfig configuration) {
        // Shuffling changes the order in which requests are submitted, and it reorders the
        // caller's list in place.
        Collections.shuffle(bidderList);
        return getBidsFromFuture(getPendingBiddingRequestsMap(bidderList, auctionId, configuration),
                                 auctionId);
    }

    @SuppressLint("CatchGeneralException")
    @WorkerThread
    private static List<Bid> getBidsFromFuture(HashMap<Bidder, Future<Pair<Bid, Long>>> pendingBids, String auction_id) {
        List<Bid> bids = new LinkedList<>();
        EventLog event_log = new EventLog();
        for (Map.Entry<Bidder, Future<Pair<Bid, Long>>> pendingBid : pendingBids.entrySet()) {
            final Bidder bidder = pendingBid.getKey();
            final Future<Pair<Bid, Long>> future = pendingBid.getValue();
            try {
                Bid bid = future.get(10, TimeUnit.MILLISECONDS).first;
                if (bid != null) {
                    bids.add(bid);
                    // This second get cannot block, because the first get has already returned;
                    // .second is the request's latency in ms.
                    addSuccessEventLog(event_log, auction_id, bidder.getBidderName(), bid.getPrice(), future.get().second);
                } else {
                    addErrorEventLog(event_log, auction_id, bidder.getBidderName(), "No bid");
                }
            } catch (TimeoutException timeoutException) {
                addTimeoutEventLog(event_log, auction_id, bidder.getBidderName());
                future.cancel(true);
            } catch (Exception e) {
                addExceptionEventLog(event_log, auction_id, bidder.getBidderName(), e);
            }
        }
        // One event is saved per auction and holds the records of all bidders.
        event_log.saveEvent();
        return bids;
    }

    private static HashMap<Bidder, Future<Pair<Bid, Long>>> getPendingBiddingRequestsMap(final List<Bidder> bidderList,
                                                                                         final String auction_id,
                                                                                         AuctionConfig configuration) {
        final HashMap<Bidder, Future<Pair<Bid, Long>>> pendingBids = new HashMap<>();
        // Counts down once per bidder in the finally block, whether the request returns or throws,
        // so the await below ends as soon as all requests are done.
        final CountDownLatch biddersCounter = new CountDownLatch(bidderList.size());
        for (final Bidder bidder : bidderList) {
            Future<Pair<Bid, Long>> pendingBid = AdTaskExecutor.SCHEDULER.submit(new Callable<Pair<Bid, Long>>() {
                @Override
                public Pair<Bid, Long> call() {
                    try {
                        long start = System.currentTimeMillis();
                        if (bidder instanceof InternalAuctionBidderWithNotifier) {
                            Bid bid = ((InternalAuctionBidderWithNotifier) bidder).requestBid(auction_id);
                            // The latency covers only the requestBid call, measured on the worker
                            // thread.
                            long elapsed = System.currentTimeMillis() - start;
                            return new Pair<>(bid, elapsed);
                        }

                        return null;
                    } finally {
                        biddersCounter.countDown();
                    }
                }
            });

            pendingBids.put(bidder, pendingBid);
        }

        try {
            // Returns when every request finishes or the timeout passes; the boolean result is
            // ignored. For example, with a 500 ms timeout and one bidder still running at 500 ms,
            // the map is returned then, and that bidder gets only the 10 ms wait in
            // getBidsFromFuture.
            biddersCounter.await(configuration.getTimeoutMs(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            BkLog.d(TAG, "Auction ID: " + auction_id + " timed out after " + configuration.getTimeoutMs() + "ms");
        }

        return pendingBids;
    }
}
