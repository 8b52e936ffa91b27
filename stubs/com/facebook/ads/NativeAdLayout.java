// Stand-in for Meta Audience Network's com.facebook.ads.NativeAdLayout (audience-network-sdk is not served here).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }
}
