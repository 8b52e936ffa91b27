// Stand-in for Meta Audience Network's com.facebook.ads.BidderTokenProvider (audience-network-sdk is not served
// here): there is no bidder token without the network.
package com.facebook.ads;

import android.content.Context;

public final class BidderTokenProvider {
    private BidderTokenProvider() {
    }

    public static String getBidderToken(Context context) {
        return null;
    }
}
