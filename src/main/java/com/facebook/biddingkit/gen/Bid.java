package com.facebook.biddingkit.gen;

/**
 * One bid of a bidder: who bid, the price in CPM cents and its currency, and the payload and
 * placement the ad network loads the ad with.
 */
public interface Bid {
    String getBidderName();

    String getPayload();

    String getPlacementId();

    /** Price in CPM cents. */
    double getPrice();

    String getCurrency();
}
