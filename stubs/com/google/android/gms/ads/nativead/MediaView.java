// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.MediaView (play-services-ads is not served here).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
