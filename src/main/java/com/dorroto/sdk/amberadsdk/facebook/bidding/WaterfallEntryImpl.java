/*
 * Holds one waterfall entry: an optional bid, its CPM value and a bidder name. It orders itself so
 * that entries with a higher CPM sort first.
 */
package com.dorroto.sdk.amberadsdk.facebook.bidding;

import androidx.annotation.Nullable;

import s.e.q.d.a;
import s.e.q.h.b;

public class WaterfallEntryImpl implements b, Comparable<WaterfallEntryImpl> {

    @Nullable
    private a mBid;

    private double mCpm;
    private String mBidderName;

    public WaterfallEntryImpl(@Nullable a bid, double cpm, String bidderName) {
        this.mBid = bid;
        this.mCpm = cpm;
        this.mBidderName = bidderName;
    }

    @Nullable
    public a getBid() {
        return this.mBid;
    }

    public double getCPMCents() {
        return this.mCpm;
    }

    public String getEntryName() {
        return this.mBidderName;
    }

    @Override
    public int compareTo(WaterfallEntryImpl other) {
        // Returns 1 when the other entry has the higher CPM, so this one sorts after it; for
        // example, 2.0 against 5.0 gives 1. It never returns 0, so two entries with equal CPM both
        // stay in a sorted set.
        return other.getCPMCents() > this.getCPMCents() ? 1 : -1;
    }

}
