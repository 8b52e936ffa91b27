// Stand-in for Meta Audience Network's com.facebook.ads.InterstitialAd (audience-network-sdk is not served here).
// loadAd loads a plain placeholder (onAdLoaded on the main thread); show() opens it in AudienceNetworkActivity, which
// reports onInterstitialDisplayed and, when closed, onInterstitialDismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

public class InterstitialAd implements Ad {
    private static final SparseArray<InterstitialAd> SHOWING = new SparseArray<>();
    private static int nextKey;
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean destroyed;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context.getApplicationContext();
        this.placementId = placementId;
    }

    public interface InterstitialLoadAdConfig {
    }

    public interface InterstitialAdLoadConfigBuilder {
        InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener);

        InterstitialAdLoadConfigBuilder withBid(String bid);

        InterstitialLoadAdConfig build();
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder() {
            @Override
            public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener l) {
                listener = l;
                return this;
            }

            @Override
            public InterstitialAdLoadConfigBuilder withBid(String bid) {
                return this;
            }

            @Override
            public InterstitialLoadAdConfig build() {
                return new InterstitialLoadAdConfig() {
                };
            }
        };
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded && !destroyed;
    }

    public boolean show() {
        if (!isAdLoaded()) return false;
        loaded = false;
        int key = ++nextKey;
        SHOWING.put(key, this);
        context.startActivity(AudienceNetworkActivity.intent(context, key));
        return true;
    }

    static InterstitialAd shown(int key) {
        InterstitialAd ad = SHOWING.get(key);
        SHOWING.remove(key);
        return ad;
    }

    void onDisplayed() {
        if (listener != null) listener.onInterstitialDisplayed(this);
    }

    void onDismissed() {
        if (listener != null) listener.onInterstitialDismissed(this);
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
