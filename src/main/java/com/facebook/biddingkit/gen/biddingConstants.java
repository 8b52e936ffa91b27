package com.facebook.biddingkit.gen;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * The bidders' names as the remote auction server knows them: the lower-case network name
 * ("facebook") for the in-app bidder name ("FACEBOOK_BIDDER"), and back.
 */
public final class biddingConstants {
    private static final String[] NETWORKS = {"facebook", "applovin", "ironsource", "chartboost"};
    private static final String SUFFIX = "_BIDDER";

    private biddingConstants() {
    }

    /** The in-app bidder name for a remote name, or null for a network this app has no bidder for. */
    @Nullable
    public static String bidderNameFromRemoteName(@Nullable String remoteName) {
        if (remoteName == null) return null;
        String network = remoteName.toLowerCase(Locale.US);
        for (String known : NETWORKS) {
            if (known.equals(network)) return network.toUpperCase(Locale.US) + SUFFIX;
        }
        return null;
    }

    /** The remote name for an in-app bidder name, or null for a name that is not a bidder's. */
    @Nullable
    public static String remoteNameFromBidderName(@Nullable String bidderName) {
        if (bidderName == null || !bidderName.endsWith(SUFFIX)) return null;
        String network = bidderName.substring(0, bidderName.length() - SUFFIX.length()).toLowerCase(Locale.US);
        return bidderNameFromRemoteName(network) == null ? null : network;
    }
}
