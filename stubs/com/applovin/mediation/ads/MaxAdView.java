// Stand-in for the AppLovin SDK's com.applovin.mediation.ads.MaxAdView (applovin-sdk is not served here): shows nothing; loadAd answers no fill
// (MaxErrorCode NO_FILL, 204) on the main thread through the listener set on it.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setExtraParameter(String key, String value) {
    }

    public void loadAd() {
        NoFillError.report(listener, adUnitId);
    }

    public void destroy() {
        listener = null;
    }
}
