/*
 * Handles banner ad events for one ad unit id that is fixed at construction. Each callback first
 * checks its argument with Kotlin's parameter check, so a null ad, message or native object throws
 * before anything else runs.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

public class AdLogListener implements BannerAdListener {

    private final String unitId;

    /**
     * The unit id is required and passing null throws here, so the callbacks can use it without
     * checking it again.
     */
    public AdLogListener(String str) {
        Intrinsics.checkNotNullParameter(str, "unitId");
        this.unitId = str;
    }

    @Override
    public void onAdClosed(BannerAdSlot ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        new StringBuilder().append("onAdClose unitId: ").append(unitId);
    }

    @Override
    public void onAdClicked(BannerAdSlot ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        new StringBuilder().append("onAdClick unitId: ").append(unitId);
    }

    @Override
    public void onAdShown(BannerAdSlot ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        new StringBuilder().append("onAdRequest unitId: ").append(unitId);
    }

    @Override
    public void onAdImpression(BannerAdSlot ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        new StringBuilder().append("onAdImpression unitId: ").append(unitId);
    }

    /**
     * This failure callback receives only an error message string rather than a slot, and that
     * string must also be non-null.
     */
    @Override
    public void onAdError(String str) {
        Intrinsics.checkNotNullParameter(str, "errorMsg");
        new StringBuilder().append("onAdFailed unitId: ").append(unitId);
    }

    @Override
    public void onAdLoaded(BannerAdSlot ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        new StringBuilder().append("onAdLoaded unitId: ").append(unitId);
    }

    /**
     * This callback takes a native-ad object instead of a banner slot, and the null check reports
     * it under the name impl.
     */
    @Override
    public void onNativeAdLoaded(CombinedListener2 impl) {
        Intrinsics.checkNotNullParameter(impl, "impl");
        new StringBuilder().append("onMultiNativeAdChainBeginRun unitId: ").append(unitId);
    }
}
