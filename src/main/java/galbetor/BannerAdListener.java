/*
 * Callbacks the app receives for a banner or native slot, covering load, show, impression, click
 * and close, plus errors as a reason.
 */
package galbetor;

public interface BannerAdListener {
    void onAdLoaded(BannerAdSlot parallaxSlot);
    void onAdShown(BannerAdSlot parallaxSlot);
    void onNativeAdLoaded(CombinedListener2 loader);
    void onAdClosed(BannerAdSlot parallaxSlot);
    void onAdClicked(BannerAdSlot parallaxSlot);
    void onAdImpression(BannerAdSlot parallaxSlot);
    void onAdError(final String reason);
}
