/*
 * Runs the AppLovin interstitial flow for one ad token. loadAd reports the start to loadCallback
 * and asks the SDK ad service for the next ad. The shared load listener then either builds a
 * display dialog and reports success, or reports the error code. Whichever result arrives while
 * adLoaded is false sets it, and later results are ignored. showAd renders the stored ad through
 * that dialog. SDK display, hide and click events are forwarded to eventListener.
 */
package galbetor;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

public final class InterstitialAdLoader extends ResumeGatedAd {
    private final String adToken;
    private AppLovinAd loadedAd;
    private AppLovinInterstitialAdDialog adDialog;
    /**
     * A single listener instance serves every loadAd call. Once adLoaded is set, repeat requests
     * deliver results the guard drops.
     */
    private final AppLovinAdLoadListener adLoadListener;

    public InterstitialAdLoader(AdController ownerController, String adToken) {
        super(ownerController);
        this.adToken = adToken;
        this.adLoadListener = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                // Keeps a second delivery from replacing the ad or the dialog.
                if (InterstitialAdLoader.this.adLoaded) {
                    return;
                }
                InterstitialAdLoader.this.adLoaded = true;
                InterstitialAdLoader.this.loadedAd = ad;
                InterstitialAdLoader interstitialAdLoader = InterstitialAdLoader.this;
                InterstitialAdLoader interstitialAdLoader2 = InterstitialAdLoader.this;
                // A new dialog is created for each accepted ad. It is bound to the SDK instance
                // for the context and to the current activity.
                AppLovinInterstitialAdDialog create = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(interstitialAdLoader.getContext()), InterstitialAdLoader.this.getActivity());
                create.setAdDisplayListener(new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd ad2) {
                        AdEventListener adEventListener;
                        adEventListener = InterstitialAdLoader.this.eventListener;
                        adEventListener.onAdLoaded(InterstitialAdLoader.this);
                    }

                    @Override
                    public void adHidden(AppLovinAd ad2) {
                        AdEventListener adEventListener;
                        adEventListener = InterstitialAdLoader.this.eventListener;
                        adEventListener.onAdClicked(InterstitialAdLoader.this);
                    }
                });
                create.setAdClickListener(new AppLovinAdClickListener() {
                    @Override
                    public void adClicked(AppLovinAd ad2) {
                        AdEventListener adEventListener;
                        adEventListener = InterstitialAdLoader.this.eventListener;
                        adEventListener.onAdFailed(InterstitialAdLoader.this);
                    }
                });
                interstitialAdLoader2.adDialog = create;
                // Success is reported only after the dialog is stored, so a show started from this
                // callback finds it.
                InterstitialAdLoader.this.loadCallback.onAdImpression(InterstitialAdLoader.this);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (InterstitialAdLoader.this.adLoaded) {
                    return;
                }
                InterstitialAdLoader.this.adLoaded = true;
                AdLoadCallback4 adLoadCallback4 = InterstitialAdLoader.this.loadCallback;
                InterstitialAdLoader interstitialAdLoader = InterstitialAdLoader.this;
                // The message is the code's decimal text; for example, code 5 gives "5".
                adLoadCallback4.onAdFailed(interstitialAdLoader, AdError2.create(interstitialAdLoader, errorCode, String.valueOf(errorCode)));
            }

        };
        // initialize has an empty body here, so construction finishes after the listener is built.
        initialize();
    }

    @Override
    public boolean isReady() {
        // Readiness depends only on a stored ad, not on whether the dialog exists.
        return this.loadedAd != null;
    }

    @Override
    protected void onDestroyAd() {
        notifyListeners();
    }

    @Override
    protected void showAd(Activity activity) {
        AppLovinInterstitialAdDialog dialog = this.adDialog;
        // unit stays null unless a dialog exists. Without a dialog, eventListener receives an "Ad
        // is null" error instead of a display.
        p14 unit = null;
        if (dialog != null) {
            dialog.showAndRender(this.loadedAd);
            unit = p14.OooO00o;
        }
        if (unit == null) {
            this.eventListener.onAdReward(this, AdError2.create(this, "Ad is null"));
        }
    }

    protected void initialize() {
    }

    public void loadAd() {
        // The start is reported before the request goes out, so this callback always comes before
        // any load result.
        this.loadCallback.onAdLoaded2(this);
        AppLovinSdk.getInstance(getContext()).getAdService().loadNextAdForAdToken(this.adToken, this.adLoadListener);
    }
}
