/*
 * Runs a single bid auction, either on the device against the added bidders or through a remote
 * bidding server, and fills a waterfall copy with the returned bids. startAuction and
 * startRemoteAuction each do their work on AdTaskExecutor.GENERAL_EXECUTOR and hand the filled
 * copy to the AuctionListener. The auctionCalled flag allows only one start call, of either kind,
 * per instance. Winner notices go to the client bidders after a local auction, or to the
 * RemoteBidder that startRemoteAuction stores in mRemoteBidder; that field also picks the path
 * notifyDisplayWinner takes. Instances are made through the nested Builder.
 */
package com.facebook.biddingkit.auction;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.bidders.InternalAuctionBidderWithNotifier;
import com.facebook.biddingkit.bridge.BiddingKit;
import com.facebook.biddingkit.facebook.bidder.FacebookBidder;
import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.logging.BkLog;
import com.facebook.biddingkit.remote.RemoteBid;
import com.facebook.biddingkit.remote.RemoteBidder;
import galbetor.AdTaskExecutor;
import com.facebook.biddingkit.utils.RandomString;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

import java.util.LinkedList;
import java.util.List;

public class Auction {
    private static final String TAG = "Auction";

    /**
     * Set by startAuction or startRemoteAuction; any later start call on this instance sees it and
     * throws IllegalStateException.
     */
    private boolean auctionCalled = false;
    private List<Bidder> mBidderList;
    /**
     * Null until startRemoteAuction builds it; notifyDisplayWinner takes null to mean the auction
     * ran on the device.
     */
    @Nullable
    private RemoteBidder mRemoteBidder;
    /**
     * Random ID made once per instance and passed to every bid request, winner notice and event
     * log of this auction.
     */
    private final String mAuctionId;
    private String mTestSegment;
    private final AuctionConfig mConfiguration;

    private Auction(List<Bidder> bidderList) {
        this(bidderList, "");
    }

    private Auction(List<Bidder> bidderList, String testSegment) {
        mBidderList = bidderList;
        mAuctionId = RandomString.get();
        mTestSegment = testSegment;
        // The AuctionConfig constructor parses the global configuration string and may update the
        // global timeout that the auction runners wait on.
        mConfiguration = new AuctionConfig(BiddingKit.getConfiguration());
    }

    /**
     * Tells each bidder that implements InternalAuctionBidderWithNotifier which entry won display;
     * the default Facebook notifier is used only when no bidder in the list is a FacebookBidder.
     */
    private void notifyDisplayWinnerFromClient(final WaterfallEntry entry) {
        boolean isFacebookNotificationScheduled = false;
        for (Bidder bidder : mBidderList) {
            if (bidder instanceof InternalAuctionBidderWithNotifier) {
                ((InternalAuctionBidderWithNotifier) bidder).notifyDisplayWinner(mTestSegment,
                        entry, mAuctionId);
            }
            if (bidder instanceof FacebookBidder) {
                isFacebookNotificationScheduled = true;
            }
        }
        // The publisher may not have added a Facebook bidder explicitly,
        // so the Facebook exchange is notified here directly.
        if (!isFacebookNotificationScheduled) {
            FacebookBidder.getDefaultInternalNotifier(mAuctionId).notifyDisplayWinner(mTestSegment, entry);
        }
    }

    /**
     * Only reached when mRemoteBidder is set, so on the server path the display winner goes
     * through the remote bidder alone.
     */
    private void notifyDisplayWinnerFromServer(final WaterfallEntry entry) {
        mRemoteBidder.notifyDisplayWinner(mTestSegment, entry, mAuctionId);
    }

    /**
     * Public API with which a publisher explicitly notifies the display winner.
     * Asynchronously works for both client bidders and remote bidders
     * @param displayWinnerEntry Waterfall entry that won the display
     */
    public void notifyDisplayWinner(final WaterfallEntry displayWinnerEntry) {
        // The notice runs as a task on the general executor, so the caller does not wait for the
        // bidders' notify calls.
        AdTaskExecutor.GENERAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // mRemoteBidder is assigned before startRemoteAuction queues its work, so null
                // here means no remote auction was started on this instance.
                if (mRemoteBidder == null) {
                    notifyDisplayWinnerFromClient(displayWinnerEntry);
                } else {
                    notifyDisplayWinnerFromServer(displayWinnerEntry);
                }
            }
        });
    }

    /**
     * Runs the on-device auction on the general executor: it copies the waterfall, collects bids
     * through AuctionRunner.getBids within the configured timeout, inserts each bid into the copy,
     * queues the bidder-winner notices and then passes the copy to listener.onAuctionCompleted.
     */
    public void startAuction(final Waterfall waterfall, final AuctionListener listener) {
        if (auctionCalled) {
            RuntimeException exception = new IllegalStateException("You should not call startAuction more than once on a given instance. Create a new instance of Auction and run startAuction.");
            BkLog.e(TAG, "Failed to get AdvertisingIdClient: ", exception);
            throw exception;
        }
        BkLog.d(TAG, "Auction started. Auction ID: " + mAuctionId);
        AdTaskExecutor.GENERAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                final Waterfall filled = waterfall.createWaterfallCopy();
                // Blocks this worker until every bidder answers or the timeout passes; it also
                // shuffles mBidderList in place.
                List<Bid> bidList = AuctionRunner.getBids(mAuctionId, mBidderList, mConfiguration);
                for (Bid bid : bidList) {
                    filled.insert(bid);
                }
                long elapsed = System.currentTimeMillis() - start;
                BkLog.d(TAG, "Auction finished after " + elapsed + "ms");
                // Winner notices are queued as a separate task, so they do not delay
                // listener.onAuctionCompleted below; both use the same filled waterfall.
                AdTaskExecutor.GENERAL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        boolean isFacebookNotificationScheduled = false;
                        // Notify the bidder winner according to the waterfall
                        for (Bidder bidder : mBidderList) {
                            if (bidder instanceof InternalAuctionBidderWithNotifier) {
                                ((InternalAuctionBidderWithNotifier) bidder)
                                        .notifyBidderWinner(mTestSegment, filled, mAuctionId);
                            }
                            if (bidder instanceof FacebookBidder) {
                                isFacebookNotificationScheduled = true;
                            }
                        }
                        // The publisher may not have added a Facebook bidder explicitly,
                        // so the Facebook exchange is notified here directly.
                        if (!isFacebookNotificationScheduled) {
                            FacebookBidder.getDefaultInternalNotifier(mAuctionId).notifyBidderWinner(mTestSegment, filled);
                        }
                    }
                });
                // The listener is called on the executor thread, not on the thread that called
                // startAuction.
                listener.onAuctionCompleted(filled);
            }

        });

        // The flag is set only after the task is queued; the task itself never reads it.
        auctionCalled = true;
    }

    /**
     * Runs the auction on a bidding server at auctionUrlBase, which receives mBidderList through a
     * RemoteBidder. RemoteAuctionRunner returns the bids, and they are inserted into a waterfall
     * copy that goes to the listener. Throws IllegalArgumentException on a null or empty URL and
     * IllegalStateException on a second start.
     */
    public void startRemoteAuction(final String auctionUrlBase,
                                   final Waterfall waterfall,
                                   final AuctionListener listener) {
        if (TextUtils.isEmpty(auctionUrlBase)) {
            RuntimeException exception = new IllegalArgumentException("For running auction remotely, you have to supply the base URL of your bidding server that runs the auction");
            BkLog.e(TAG, "Failed to start remote auction: ", exception);
            throw exception;
        }

        if (auctionCalled) {
            RuntimeException exception = new IllegalStateException("You should not call startAuction or startRemoteAuction more than once on a given instance. Create a new instance of Auction and run startRemoteAuction.");
            BkLog.e(TAG, "Multiple attempts to starting auction: ", exception);
            throw exception;
        }

        // Set before any work is queued, so a second call throws even while this auction is still
        // running.
        auctionCalled = true;

        BkLog.d(TAG, "Remote auction started. Auction ID: " + mAuctionId);

        // Stored in the field so that a later notifyDisplayWinner goes through the server.
        final RemoteBidder bidder = mRemoteBidder = (RemoteBidder) new RemoteBidder.Builder()
                .setAuctionUrlBase(auctionUrlBase)
                .setBidders(mBidderList)
                .build();

        AdTaskExecutor.GENERAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                final List<RemoteBid> bids = RemoteAuctionRunner.getRemoteBids(mAuctionId, bidder, mConfiguration);
                Waterfall filled = waterfall.createWaterfallCopy();
                // Only the first bid's currency is checked, and a match only logs an error; the
                // bids are inserted either way.
                if (!bids.isEmpty() &&
                    bids.get(0).getCurrency().equals("priorityInList") && // Checks whether the bids are non-monetary.
                    waterfall.entries().iterator().hasNext()) {
                    BkLog.e(TAG, "Got non-empty waterfall and bids with priorityInList instead of a monetary value. Inserting them into the waterfall might cause issues.");
                }
                for (RemoteBid bid : bids) {
                    filled.insert(bid);
                }
                long elapsed = System.currentTimeMillis() - start;
                BkLog.d(TAG, "Auction finished after " + elapsed + "ms");
                listener.onAuctionCompleted(filled);
            }

        });
    }

    /**
     * Collects bidders and an optional test segment, which defaults to the empty string. build
     * passes this same list object to Auction, so auctions built from one Builder share the list
     * that getBids shuffles.
     */
    public static class Builder {
        private List<Bidder> mBidderList;
        private String mTestSegment;

        public Builder() {
            this.mBidderList = new LinkedList<>();
            mTestSegment = "";
        }

        /**
         * Null bidders are skipped, so callers can pass an optional bidder without checking it
         * first.
         */
        public Builder addBidder(@Nullable Bidder bidder) {
            if (bidder != null)
                this.mBidderList.add(bidder);
            return this;
        }

        public Auction build() {
            return new Auction(mBidderList, mTestSegment);
        }

        public Builder setTestSegment(String testSegment) {
            mTestSegment = testSegment;
            return this;
        }
    }
}
