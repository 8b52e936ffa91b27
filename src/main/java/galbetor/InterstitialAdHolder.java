/*
 * Builds the Google Mobile Ads callbacks for one interstitial and forwards every load and
 * full-screen event to an AdShowListener. A loaded ad gets the full-screen callback attached and
 * is stored in the InterstitialAdAdapter; then the inherited callback, if set, is told.
 * getLoadCallback exposes the load half.
 */
package galbetor;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdHolder extends ValueHolder2 {
    private final InterstitialAdLoadCallback loadCallback;
    private final FullScreenContentCallback fullScreenCallback;
    private final AdShowListener listener;
    private final InterstitialAdAdapter adStore;

    public InterstitialAdHolder(AdShowListener listener, InterstitialAdAdapter adStore) {
        this.loadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Reports the error code and the error's full string form.
                listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                listener.onAdLoaded();
                // fullScreenCallback is read when the ad loads, not when this object is built, so
                // its assignment below still takes effect. It is attached before the ad is stored,
                // so a shown ad reports its events.
                interstitialAd.setFullScreenContentCallback(fullScreenCallback);
                adStore.setAd(interstitialAd);
                // callback is inherited and may be unset, hence the null check.
                AdLoadedListener loadedListener = callback;
                if (loadedListener != null) {
                    loadedListener.onAdLoaded();
                }
            }
        };
        this.fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                listener.onAdClicked();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // A dismissed ad is reported to the listener as closed.
                listener.onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                listener.onAdFailedToShow(adError.getCode(), adError.toString());
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                listener.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // Showing the full-screen content is reported as opened.
                listener.onAdOpened();
            }
        };
        this.listener = listener;
        this.adStore = adStore;
    }

    public InterstitialAdLoadCallback getLoadCallback() {
        return loadCallback;
    }
}
