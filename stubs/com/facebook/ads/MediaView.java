// Stand-in for Meta Audience Network's com.facebook.ads.MediaView (audience-network-sdk is not served here).
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {
    public MediaView(Context context) {
        super(context);
    }
}
