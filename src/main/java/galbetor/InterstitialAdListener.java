/*
 * Adapts Google Mobile Ads interstitial callbacks to a RewardedListener. Loading goes through the
 * callback returned by getLoadCallback. On success the loaded ad gets the shared full-screen
 * callback and is handed to the wrapper, and then the listener inherited from ListenerHolder is
 * told, if one is set. Show-time events are then forwarded one to one, with dismissal reported as
 * onAdClosed and showing as onAdOpened.
 */
package galbetor;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdListener extends ListenerHolder {
    private final RewardedListener rewardedListener;
    private final InterstitialAdWrapper wrapper;
    /**
     * Refers to fullScreenCallback, declared below, only inside onAdLoaded, which runs after
     * construction when both fields are already set.
     */
    private final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // Passes the numeric code and the error's toString text.
            rewardedListener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            super.onAdLoaded(interstitialAd);
            rewardedListener.onAdLoaded();
            // The callback is set before the wrapper receives the ad, so a show started from
            // onAdReady already reports to rewardedListener.
            interstitialAd.setFullScreenContentCallback(fullScreenCallback);
            wrapper.onAdReady(interstitialAd);
            // Read into a local once so the null check and the call use the same value.
            AdLoadListener2 listener = InterstitialAdListener.this.listener;
            if (listener != null) listener.onAdLoaded();
        }
    };
    private final FullScreenContentCallback fullScreenCallback =
            new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    rewardedListener.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    rewardedListener.onAdClosed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    rewardedListener.onAdFailedToShow(adError.getCode(), adError.toString());
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    rewardedListener.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    rewardedListener.onAdOpened();
                }

            };

    public InterstitialAdListener(RewardedListener rewardedListener, InterstitialAdWrapper wrapper) {
        this.rewardedListener = rewardedListener;
        this.wrapper = wrapper;
    }

    /**
     * Returns the same callback instance on every call.
     */
    public InterstitialAdLoadCallback getLoadCallback() {
        return loadCallback;
    }
}
