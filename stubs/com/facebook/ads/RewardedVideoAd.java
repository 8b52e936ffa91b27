// Stand-in for Meta Audience Network's com.facebook.ads.RewardedVideoAd (audience-network-sdk is not served here).
// Loads nothing: loadAd answers "no fill" through the registered RewardedVideoAdListener.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public interface RewardedVideoLoadAdConfig {
    }

    public interface RewardedVideoAdLoadConfigBuilder {
        RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener);

        RewardedVideoAdLoadConfigBuilder withBid(String bid);

        RewardedVideoLoadAdConfig build();
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder() {
            @Override
            public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener l) {
                listener = l;
                return this;
            }

            @Override
            public RewardedVideoAdLoadConfigBuilder withBid(String bid) {
                return this;
            }

            @Override
            public RewardedVideoLoadAdConfig build() {
                return new RewardedVideoLoadAdConfig() {
                };
            }
        };
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        NoFill.report(this, listener);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }
}
