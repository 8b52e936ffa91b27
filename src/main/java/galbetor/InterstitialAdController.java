package galbetor;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/**
 * InterstitialAdController: Loads and shows AppLovin interstitial advertisements
 * and forwards their load, display and click events.
 */
public final class InterstitialAdController extends ResumeGatedAd {

    /**
     * The currently loaded/active advertisement object.
     */
    private AppLovinAd currentAd;

    /**
     * The AppLovin dialog instance used to present the advertisement.
     */
    private final AppLovinInterstitialAdDialog interstitialDialog;

    /**
     * Constructs and initializes a new {@code InterstitialAdController}.
     * Creates the interstitial dialog using the provided AppLovin Sdk context and configures system listeners.
     *
     * @param ownerController The AdController managing this instance.
     */
    public InterstitialAdController(AdController ownerController) {
        // The superclass constructor must run first, because getContext() used on the next line
        // comes from it.
        super(ownerController);
        this.interstitialDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(getContext()), getContext());
        // Runs after the dialog is assigned, since the listeners are attached to that dialog.
        setupListeners();
    }

    @Override
    public boolean isReady() {
        // True once adReceived has stored an ad.
        return currentAd != null;
    }

    @Override
    protected void onDestroyAd() {
        notifyListeners();
    }

    @Override
    protected void showAd(Activity activity) {
        interstitialDialog.showAndRender(currentAd);
    }

    /**
     * Requests the next interstitial advertisement from AppLovin.
     */
    public void loadAd() {
        // Notifies the factory before the request is sent, so this event always comes before
        // either load callback.
        loaderFactory.onAdLoaded2(this);
        AppLovinSdk.getInstance(getContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, adLoadListener);
    }

    /**
     * AppLovin ad fetch callback handling successful loading and failure cases.
     */
    private final AppLovinAdLoadListener adLoadListener = new AppLovinAdLoadListener() {
        /**
         * Called when an interstitial ad has been successfully received.
         *
         * @param ad The loaded advertisement object.
         */
        @Override
        public void adReceived(AppLovinAd ad) {
            // Only the first outcome of a load is handled. While adLoaded stays true, any later
            // success or failure callback is dropped.
            if (adLoaded) return;
            adLoaded = true;
            // Stored after the flag is set, so a second adReceived cannot replace the ad being
            // shown.
            currentAd = ad;
            loaderFactory.onAdImpression(InterstitialAdController.this);
        }

        /**
         * Called when an interstitial ad fails to load.
         *
         * @param errorCode Error code reported by the AppLovin SDK.
         */
        @Override
        public void failedToReceiveAd(int errorCode) {
            // Shares the adLoaded guard with adReceived, so a failure after a success, or the
            // reverse, is ignored.
            if (adLoaded) return;
            adLoaded = true;
            // The message is the numeric code as text, e.g. error code 5 gives the message "5".
            loaderFactory.onAdFailed(InterstitialAdController.this, AdErrorFactory.create(InterstitialAdController.this, errorCode, String.valueOf(errorCode)));
        }
    };

    /**
     * Sets up user interaction listeners for the ad components, such as handling clicks and ad dismissal.
     */
    protected void setupListeners() {
        // One display listener is set for the dialog's lifetime. A later call would replace it
        // rather than add a second.
        interstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                adCallback.onAdLoaded(InterstitialAdController.this);
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                adCallback.onAdClicked(InterstitialAdController.this);
            }
        });

        interstitialDialog.setAdClickListener(appLovinAd -> adCallback.onAdFailed(InterstitialAdController.this));
    }
}
