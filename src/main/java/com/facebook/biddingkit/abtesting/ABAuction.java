/*
 * Runs one auction chosen from several per-segment auctions, keyed by the segment string the
 * ABTest reports as current. The Builder groups bidders under each segment key into their own
 * Auction.Builder, and build() turns every group into an Auction. A built instance may start one
 * auction, local or remote, and any later start throws. notifyDisplayWinner and the start methods
 * each ask the ABTest for its current segment anew, so they reach the same auction only while that
 * segment stays unchanged.
 */
package com.facebook.biddingkit.abtesting;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.biddingkit.auction.Auction;
import com.facebook.biddingkit.auction.AuctionListener;
import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.logging.BkLog;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

import java.util.HashMap;
import java.util.Map;

public class ABAuction {

  private static final String TAG = "ABAuction";

  private final ABTest mAbTest;
  /**
   * Maps each segment key to its built auction; a current segment with no entry here is only
   * logged and never run.
   */
  private final Map<String, Auction> mAuctionExperiments;
  /**
   * Set after the first start attempt even when no auction matched, so a second start on the same
   * instance always throws.
   */
  private boolean mAbAuctionCalled = false;

  private ABAuction(ABTest abTest, Map<String, Auction> auctionExperiments) {
    mAuctionExperiments = auctionExperiments;
    mAbTest = abTest;
  }

  public void notifyDisplayWinner(final WaterfallEntry winnerEntry) {
    Auction auction = mAuctionExperiments.get(mAbTest.getCurrent().getSegment());
    if (auction != null) {
      auction.notifyDisplayWinner(winnerEntry);
    } else {
      BkLog.e(TAG, "Called notifyDisplayWinner for unknown experiment " + mAbTest.getCurrent());
    }
  }

  public void startABAuction(Waterfall waterfall, AuctionListener auctionListener) {
    internalStartABAuction(null, waterfall, auctionListener);
  }

  /**
   * @param host if null it signals local auction
   */
  private void internalStartABAuction(
      @Nullable String host, Waterfall waterfall, AuctionListener auctionListener) {
    if (mAbAuctionCalled) {
      IllegalStateException exception = new IllegalStateException(
          "You should not call startABAuction more than once on a given instance. Create a new instance of"
              + " ABAuction and run startABAuction.");
      BkLog.e(TAG, "Failed AbAuction: ", exception);
      throw exception;
    }

    Auction auction = mAuctionExperiments.get(mAbTest.getCurrent().getSegment());
    if (auction != null) {
      // A null host means a local auction; startRemoteABAuction rejects null and empty hosts
      // before calling here, so only it can take the remote path.
      if (host == null ) {
        auction.startAuction(waterfall, auctionListener);
      } else {
        auction.startRemoteAuction(host, waterfall, auctionListener);
      }
    } else {
      BkLog.e(TAG, "Called startABAuction for unknown experiment " + mAbTest.getCurrent());
    }

    mAbAuctionCalled = true;
  }

  public void startRemoteABAuction(String host, Waterfall waterfall, AuctionListener auctionListener) {
    if(TextUtils.isEmpty(host)) {
      IllegalArgumentException exception = new IllegalArgumentException(
          "For running auction remotely, you have to supply the base URL of your bidding server that runs the auction");
      BkLog.e(TAG, "Failed remote ABAuction.", exception);
      throw exception;
    }

    internalStartABAuction(host, waterfall, auctionListener);
  }

  public static class Builder {
    private ABTest mAbTest;
    private Map<String, Auction.Builder> mAuctionExperiments;

    public Builder(ABTest abTest) {
      mAuctionExperiments = new HashMap<>();
      mAbTest = abTest;
    }

    /**
     * Creates a builder only for a segment key not yet seen, so bidders added under equal segment
     * strings share one auction.
     */
    private Builder addSegment(ABTestSegment segment) {
      Auction.Builder auctionBuilder = mAuctionExperiments.get(segment.getSegment());
      if (auctionBuilder == null) {
        auctionBuilder = new Auction.Builder();
        mAuctionExperiments.put(segment.getSegment(), auctionBuilder);
      }
      return this;
    }

    public Builder addBidder(ABTestSegment segment, @Nullable Bidder bidder) {
      addSegment(segment);
      mAuctionExperiments.get(segment.getSegment()).addBidder(bidder);
      return this;
    }

    public ABAuction build() {
      Map<String, Auction> auctionExperiments = new HashMap<>();

      // Every auction is tagged with the segment that is current at build time, not with its own
      // map key.
      for (String key : mAuctionExperiments.keySet()) {
        auctionExperiments.put(key,
            mAuctionExperiments.get(key)
                .setTestSegment(mAbTest.getCurrent().getSegment())
                .build()
        );
      }

      return new ABAuction(mAbTest, auctionExperiments);
    }
  }
}
