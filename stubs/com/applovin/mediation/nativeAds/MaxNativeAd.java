// Stand-in for the AppLovin SDK's com.applovin.mediation.nativeAds.MaxNativeAd (applovin-sdk is not served here).
package com.applovin.mediation.nativeAds;

import android.net.Uri;

public abstract class MaxNativeAd {
    public abstract String getTitle();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract MaxNativeAdImage getIcon();

    public abstract MaxNativeAdImage getMainImage();

    public static class MaxNativeAdImage {
        private final Uri uri;

        public MaxNativeAdImage(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
