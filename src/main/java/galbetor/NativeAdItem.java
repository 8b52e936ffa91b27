/*
 * Adapts a Google Mobile Ads NativeAd to the UnifiedNativeAdWrapper contract. The text and icon
 * getters read from the wrapped ad on each call, getNativeAd exposes the raw ad, and destroy
 * releases it. The first createAdView call builds a NativeAdView and caches it. Later calls return
 * that same view whatever context they pass.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdItem extends UnifiedNativeAdWrapper {
    private final NativeAd nativeAd;
    /**
     * Stays null until the first createAdView call and then holds the cached view.
     */
    private NativeAdView nativeAdView;

    public NativeAdItem(NativeAd nativeAd) {
        super();
        // The ad is checked before it is stored because every getter and destroy dereference this
        // final field.
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
        this.nativeAd = nativeAd;
    }

    @Override // galbetor.UnifiedNativeAdWrapper
    public View createAdView(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        NativeAdView nativeAdView = this.nativeAdView;
        // The context is used only when the view is first built. If the first call passes Activity
        // A and a later call passes Activity B, both return the view built with A.
        if (nativeAdView == null) {
            nativeAdView = new NativeAdView(context);
            this.nativeAdView = nativeAdView;
        }
        return nativeAdView;
    }

    @Override // galbetor.UnifiedNativeAdWrapper
    public void destroy() {
        // Only the ad is destroyed here, and the cached nativeAdView field is left as it is.
        this.nativeAd.destroy();
    }

    @Override // galbetor.UnifiedNativeAdWrapper
    public String getBody() {
        return this.nativeAd.getBody();
    }

    @Override // galbetor.UnifiedNativeAdWrapper
    public String getCallToAction() {
        return this.nativeAd.getCallToAction();
    }

    @Override // galbetor.UnifiedNativeAdWrapper
    public NativeAd.Image getIcon() {
        return this.nativeAd.getIcon();
    }

    @Override // galbetor.UnifiedNativeAdWrapper
    public Object getNativeAd() {
        // The ad is returned typed as Object, so callers must cast it back to NativeAd.
        return this.nativeAd;
    }

    @Override // galbetor.UnifiedNativeAdWrapper
    public String getHeadline() {
        return this.nativeAd.getHeadline();
    }
}
