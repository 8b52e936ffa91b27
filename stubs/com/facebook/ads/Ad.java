// Stand-in for Meta Audience Network's com.facebook.ads.Ad (audience-network-sdk is not served here).
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();

    boolean isAdInvalidated();
}
