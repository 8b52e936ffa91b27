/*
 * Wraps Google Mobile Ads interstitial loading for one listener and one holder. The caller takes
 * getLoadCallback and passes it to the interstitial load request. On success, the load callback
 * attaches fullScreenCallback to the ad, stores the ad in the holder and notifies the inherited
 * source if one is set. After that, every show-time event goes through fullScreenCallback to the
 * listener.
 */
package galbetor;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Passes Google Mobile Ads interstitial callbacks on to an AdShowListener and stores each loaded
 * ad in the holder.
 */
public class InterstitialAdWrapper2 extends SourceHolder {

    /**
     * Receives each successfully loaded ad through setTag; it is never cleared here.
     */
    private final AdmobInterstitialAd adHolder;
    private final AdShowListener listener;

    /**
     * Each override first runs the SDK's base method, then forwards the error code and text or the
     * success to the listener.
     */
    private final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            super.onAdLoaded(interstitialAd);
            listener.onAdLoaded();
            // Must be set before the ad is shown, or click, dismiss and impression events would
            // not reach the listener.
            interstitialAd.setFullScreenContentCallback(fullScreenCallback);
            adHolder.setTag(interstitialAd);
            // source comes from SourceHolder and may be unset, so it is checked before use.
            if (source != null) {
                source.onAdLoaded();
            }
        }
    };

    /**
     * It is read only when onAdLoaded runs after construction, so declaring it below loadCallback
     * is fine.
     */
    private final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            listener.onAdClicked();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            listener.onAdClosed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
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
            listener.onAdOpened();
        }
    };

    /**
     * Both arguments are used without null checks inside the callbacks, so passing null fails only
     * when a callback fires.
     */
    public InterstitialAdWrapper2(AdShowListener listener, AdmobInterstitialAd holder) {
        this.listener = listener;
        this.adHolder = holder;
    }

    public InterstitialAdLoadCallback getLoadCallback() {
        return loadCallback;
    }
}
