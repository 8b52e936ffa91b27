// Stand-in for the InMobi SDK's com.inmobi.ads.InMobiBanner (inmobi-ads is not served here): shows nothing;
// every fetch or load answers "no fill" through the BannerAdEventListener set on it.
package com.inmobi.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

public class InMobiBanner extends RelativeLayout {
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void setBannerSize(int widthDp, int heightDp) {
    }

    public void setEnableAutoRefresh(boolean enabled) {
    }

    public void load() {
        final BannerAdEventListener l = listener;
        if (l != null) NoFill.post(() -> l.onAdLoadFailed(this, NoFill.status()));
    }

    public PreloadManager getPreloadManager() {
        return new PreloadManager() {
            @Override
            public void preload() {
                final BannerAdEventListener l = listener;
                if (l != null) NoFill.post(() -> l.onAdFetchFailed(InMobiBanner.this, NoFill.status()));
            }

            @Override
            public void load() {
                InMobiBanner.this.load();
            }
        };
    }

    public void destroy() {
        listener = null;
    }
}
