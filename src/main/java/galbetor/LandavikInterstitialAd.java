/*
 * Wraps the ad SDK's InterstitialAd as an ActivityAdBase. The constructor creates it through
 * initAd, loadAd requests it, isReady asks the SDK whether it has loaded, and doShow shows it. The
 * listener sends load results and requests to primaryDelegate, and close, click and show events to
 * secondaryDelegate. releaseResources destroys the SDK object and then notifies listeners.
 */
package galbetor;

import android.app.Activity;

import com.lanbelor.ads.avazusdk.base.Ad;
import com.lanbelor.ads.avazusdk.base.AdError;
import com.lanbelor.ads.avazusdk.base.AdListener;
import com.lanbelor.ads.avazusdk.interstitial.InterstitialAd;

public class LandavikInterstitialAd extends ActivityAdBase {

    /**
     * Set by initAd during construction, so the methods that use it do not check for null.
     */
    private InterstitialAd interstitialAd;

    public LandavikInterstitialAd(LoadableAd loadableAd) {
        super(loadableAd);
        initAd();
    }

    @Override
    public boolean isReady() {
        // The answer comes straight from the SDK and is false until a load succeeds.
        return interstitialAd.isLoaded();
    }

    @Override
    protected void releaseResources() {
        AdLog.debug("LandavikInterstitialAd：destroy");
        interstitialAd.destroy();
        // Listeners are told only after the SDK object is destroyed.
        notifyListeners();
    }

    @Override
    public void doShow(Activity activity) {
        interstitialAd.show();
    }

    public void loadAd() {
        AdLog.debug("LandavikInterstitialAd：loadAd");
        interstitialAd.loadAd();
    }

    protected void initAd() {
        AdLog.debug("LandavikInterstitialAd：initAd==>AmberAppId " + amberAppId
                + " AmberAdUnitId " + amberPlacementId + " SdkAppId " + sdkAppId
                + " SdkPlacementId " + sdkPlacementId);
        // Built with the application context from getAppContext2 and the SDK ids read in the log
        // line above.
        interstitialAd = new InterstitialAd(getAppContext2(), sdkAppId, sdkPlacementId);
        interstitialAd.setAdListener(new AdListener() {

            // Close, click and show events go to secondaryDelegate, while load events go to
            // primaryDelegate.
            public void onAdClose(Ad ad) {
                LandavikInterstitialAd.this.secondaryDelegate.onClosed(LandavikInterstitialAd.this);
            }

            public void onAdClicked(Ad ad) {
                LandavikInterstitialAd.this.secondaryDelegate.onClicked(LandavikInterstitialAd.this);
            }

            public void onAdLoadSuccess(Ad ad) {
                // The loaded flag lets only the first of success or failure reach primaryDelegate.
                if (!loaded) {
                    loaded = true;
                    primaryDelegate.onAdLoadSuccess(LandavikInterstitialAd.this);
                }
            }

            public void onAdLoadFailure(Ad ad, AdError adError) {
                // A failure after a success, or a second failure, is dropped because loaded is
                // already true.
                if (!loaded) {
                    loaded = true;
                    // The SDK's error code and message are copied into an AdError2 that names this
                    // ad as the source.
                    LandavikInterstitialAd.this.primaryDelegate.onAdLoadFailure(LandavikInterstitialAd.this, (AdError2.create(LandavikInterstitialAd.this, adError.getErrorCode(), adError.getErrorMessage())));
                }
            }

            public void onAdRequest(Ad ad) {
                // Requests are forwarded every time and never gated by loaded.
                LandavikInterstitialAd.this.primaryDelegate.onAdRequest(LandavikInterstitialAd.this);
            }

            public void onAdShow(Ad ad) {
                LandavikInterstitialAd.this.secondaryDelegate.onShown(LandavikInterstitialAd.this);
            }
        });
    }
}
