// Stand-in for the InMobi SDK's com.inmobi.ads.InMobiInterstitial (inmobi-ads is not served here): never ready;
// every fetch or load answers "no fill" through its InterstitialAdEventListener.
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class InMobiInterstitial {
    private InterstitialAdEventListener listener;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void setListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return false;
    }

    public void load() {
        final InterstitialAdEventListener l = listener;
        if (l != null) NoFill.post(() -> l.onAdLoadFailed(this, NoFill.status()));
    }

    public void show() {
    }

    public PreloadManager getPreloadManager() {
        return new PreloadManager() {
            @Override
            public void preload() {
                final InterstitialAdEventListener l = listener;
                if (l != null) NoFill.post(() -> l.onAdFetchFailed(InMobiInterstitial.this, NoFill.status()));
            }

            @Override
            public void load() {
                InMobiInterstitial.this.load();
            }
        };
    }
}
