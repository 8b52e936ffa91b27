/*
 * Finishes a native ad load for one unit: failure removes and destroys the pending entry, and
 * success moves it into the displayed map and announces the unit id on SharedFlowBus.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.os.SystemClock;

public final class NativeAdLoadListener extends AdLogListener {
    final String unitId;

    NativeAdLoadListener(final String unitId) {
        super(unitId);
        this.unitId = unitId;
    }

    @Override
    public void onAdFailed(final String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        super.onAdFailed(errorMsg);
        // Removing the entry lets a later loadNativeAd for this unit start again.
        final NativeAdCache cache = (NativeAdCache) NativeAdCache2.getPreloadedAds().remove(this.unitId);
        if (cache != null) {
            cache.getManager().destroy();
            final BaseAdController ad = cache.getAd();
            if (ad != null) {
                ad.destroy();
            }
        }
    }

    // Replaces the shown ad for this unit with the freshly loaded one.
    @Override
    public void onAdLoaded(final NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(nativeAd, "ad");
        super.onAdLoaded(nativeAd);
        // The previous displayed ad is destroyed before the new one takes its place.
        final NativeAdCache cache = (NativeAdCache) NativeAdCache2.getDisplayedAds().remove(this.unitId);
        if (cache != null) {
            cache.getManager().destroy();
            final BaseAdController ad = cache.getAd();
            if (ad != null) {
                ad.destroy();
            }
        }
        final NativeAdCache cache2 = (NativeAdCache) NativeAdCache2.getPreloadedAds().remove(this.unitId);
        if (cache2 != null) {
            final String unitId = this.unitId;
            cache2.setAd(nativeAd);
            // Resetting the time makes the 30-minute expiry count from load completion.
            cache2.setRequestTime(SystemClock.elapsedRealtime());
            NativeAdCache2.getDisplayedAds().put(unitId, cache2);
        }
        // Emitted even when no pending entry was found, in which case nothing is displayed for the
        // unit.
        SharedFlowBus.INSTANCE.getFlow(AdUnitId.class).emit(new AdUnitId(this.unitId));
    }
}
