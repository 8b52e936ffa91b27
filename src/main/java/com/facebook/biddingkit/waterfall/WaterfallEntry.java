package com.facebook.biddingkit.waterfall;

import androidx.annotation.Nullable;

import com.facebook.biddingkit.gen.Bid;

/** One place in a waterfall: its price in CPM cents, its name, and the bid behind it if any. */
public interface WaterfallEntry {
    @Nullable
    Bid getBid();

    double getCPMCents();

    String getEntryName();
}
