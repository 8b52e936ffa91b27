// Stand-in for Meta Audience Network's com.facebook.ads.NativeAdListener (audience-network-sdk is not served here).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
