package com.facebook.biddingkit.waterfall;

import com.facebook.biddingkit.gen.Bid;

/**
 * The app's ordered list of ad sources, which an auction fills with the bids it gets. An auction
 * works on a copy, so the app's own waterfall stays as it was.
 */
public interface Waterfall {
    Waterfall createWaterfallCopy();

    void insert(Bid bid);

    void insert(WaterfallEntry entry);

    Iterable<WaterfallEntry> entries();
}
