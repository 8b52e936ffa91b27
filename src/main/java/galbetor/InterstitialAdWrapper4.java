/*
 * Adapts Google Mobile Ads interstitial load and full-screen callbacks to the app's
 * AdShowListener. The load callback, handed out by getLoadCallback, first reports success or
 * failure. On success it attaches the full-screen callback to the loaded ad, so later show,
 * impression, dismiss and show-failure events reach the same listener. It then passes the ad to
 * the tracker and finally notifies the optional loaded listener held in value.
 */
package galbetor;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdWrapper4 extends ValueHolder3 {
    private final InterstitialAdWrapper tracker;
    private final AdShowListener listener;

    public InterstitialAdWrapper4(AdShowListener listener, InterstitialAdWrapper tracker) {
        this.listener = listener;
        this.tracker = tracker;
    }

    /**
     * The callback fields are created before the constructor sets listener and tracker. This works
     * because those fields are only read when a callback fires.
     */
    private final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(final @NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // The error code and the error's text are passed on. On failure, neither the tracker
            // nor the loaded listener is notified.
            listener.onAdFailedToLoad(loadAdError.getCode(),loadAdError.toString());
        }

        @Override
        public void onAdLoaded(final @NonNull InterstitialAd interstitialAd) {
            super.onAdLoaded(interstitialAd);
            listener.onAdLoaded();
            // The callback is attached before the tracker gets the ad, so the ad already carries
            // it while the tracker holds it.
            interstitialAd.setFullScreenContentCallback(fullScreenCallback);
            tracker.trackLoadedAd(interstitialAd);
            // value may be null, and in that case the extra notification is skipped.
            AdLoadedListener loaded = InterstitialAdWrapper4.this.value;
            if(loaded != null) loaded.onAdLoaded();
        }
    };

    public InterstitialAdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    private final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            listener.onAdClosed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            listener.onAdFailedToShow(adError.getCode(),adError.toString());

        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            listener.onAdImpression();

        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            listener.onAdOpened();
        }
    };
}
