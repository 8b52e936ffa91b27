/*
 * Turns ad events from an AdListener into ImpressionListener calls. Each of the six overridden
 * events first runs the base AdListener method and then forwards to the callback. On a load
 * failure the BannerAdWrapper removes its ad view first, and only the error's code and message are
 * passed on.
 */
package galbetor;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdListenerBridge extends ListenerHolder {

    private final ImpressionListener callback;
    private final BannerAdWrapper loadTracker;
    private final AdListener adListener = new AdListener() {

        public void onAdClicked() {
            super.onAdClicked();
            callback.onAdClicked();
        }

        public void onAdClosed() {
            super.onAdClosed();
            callback.onAdClosed();
        }

        public void onAdFailedToLoad(LoadAdError adError) {
            super.onAdFailedToLoad(adError);
            // Removal happens before the failure is reported, so the view is removed even if the
            // callback throws.
            loadTracker.removeAdView();
            callback.onAdFailedToLoad(adError.getCode(), adError.getMessage());
        }

        public void onAdImpression() {
            super.onAdImpression();
            callback.onAdImpression();
        }

        public void onAdLoaded() {
            super.onAdLoaded();
            callback.onAdLoaded();
        }

        public void onAdOpened() {
            super.onAdOpened();
            callback.onAdOpened();
        }
    };

    public AdListenerBridge(ImpressionListener onFrameLayoutListener, BannerAdWrapper loadTracker) {
        this.callback = onFrameLayoutListener;
        this.loadTracker = loadTracker;
    }

    public AdListener getAdListener() {
        return adListener;
    }

}
