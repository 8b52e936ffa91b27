/*
 * Wraps an InMobi interstitial behind ActivityAdBase. The constructor builds the SDK object from
 * the parsed placement ID, loadAd reports the request to primaryDelegate and starts loading, and
 * doShow displays the ad only when the SDK says it is ready. SDK callbacks send load outcomes to
 * primaryDelegate and clicks, impressions and dismissals to secondaryDelegate. The inherited
 * loaded flag lets only the first load result, whether success or failure, reach primaryDelegate.
 */
package galbetor;

import android.app.Activity;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

public class InMobiInterstitialAd extends ActivityAdBase {

    private InMobiInterstitial interstitial;

    public InMobiInterstitialAd(LoadableAd adController) {
        super(adController);
        // This runs inside the constructor, so the inherited state it uses must already be set by
        // super(adController). If the ID is invalid, interstitial stays null.
        createInterstitial();
    }

    @Override
    public boolean isReady() {
        // Requires both a created SDK object and the SDK's own readiness, so it is false whenever
        // creation stopped on an invalid ID.
        return interstitial != null && interstitial.isReady();
    }

    /**
     * Dropping the reference makes isReady false and turns later show and load calls into
     * no-ops. Listeners are notified afterwards.
     */
    @Override
    protected void releaseResources() {
        if (interstitial != null) {
            interstitial = null;
        }
        notifyListeners();
    }

    @Override
    protected void doShow(Activity activity) {
        // When the ad is not ready, nothing is shown and no delegate is notified.
        if (interstitial != null && interstitial.isReady()) {
            interstitial.show();
        }
    }

    public void loadAd() {
        if (interstitial != null) {
            // The request is reported before load is called, so primaryDelegate sees onAdRequest
            // ahead of any load callback for it.
            primaryDelegate.onAdRequest(this);
            interstitial.load();
        }
    }

    /**
     * Creates the interstitial ad for the configured placement.
     */
    protected void createInterstitial() {
        // A parsed value of 0 is the only case treated as invalid. In that case the SDK object is
        // never created, and loadAd and doShow do nothing.
        long plementId = PlacementIdKtKt.parsePlacementId(getEffectiveSdkPlacementId());
        // We need to make sure a valid placement ID has been provided.
        if (plementId == 0) {
            // The failure is reported from inside the constructor, and loaded is not set on this
            // path.
            primaryDelegate.onAdLoadFailure(this, AdError2.create(
                    this, "InMobi invalid sdkPlacementId "+sdkPlacementId));
            return;
        }

        // Every callback passes InMobiInterstitialAd.this, the wrapper, to the delegates rather
        // than the SDK object.
        interstitial = new InMobiInterstitial(getAppContext2(), plementId,
                new InterstitialAdEventListener() {
                    @Override
                    public void onAdClicked(InMobiInterstitial ad,
                            Map<Object, Object> rewards) {
                        super.onAdClicked(ad, rewards);
                        secondaryDelegate.onClicked(InMobiInterstitialAd.this);
                    }

                    @Override
                    public void onAdDismissed(InMobiInterstitial ad) {
                        super.onAdDismissed(ad);
                        secondaryDelegate.onClosed(InMobiInterstitialAd.this);
                    }

                    @Override
                    public void onAdImpression(InMobiInterstitial inMobiInterstitial) {
                        // An impression, not the show call, is what reports the ad as shown to
                        // secondaryDelegate.
                        secondaryDelegate.onShown(InMobiInterstitialAd.this);
                    }

                    @Override
                    public void onAdLoadFailed(
                            final InMobiInterstitial inMobiInterstitial,
                            final InMobiAdRequestStatus inMobiAdRequestStatus) {
                        // Forward the failure to the user of the wrapper.

                        if (!loaded) {
                            // The flag is set before notifying, so a success callback for the same
                            // load is ignored. The message joins the status code and the SDK
                            // message with a single space.
                            loaded = true;
                            primaryDelegate.onAdLoadFailure(InMobiInterstitialAd.this, AdError2.create(
                                    InMobiInterstitialAd.this, inMobiAdRequestStatus.getStatusCode().toString() + " " + inMobiAdRequestStatus.getMessage()));
                        }

                    }

                    @Override
                    public void onAdLoadSucceeded(
                            final InMobiInterstitial inMobiInterstitial,
                            final AdMetaInfo adMetaInfo) {
                        // Forward that the ad loaded to the user of the wrapper.
                        AdLogger.config("InMobi_Interstitial ad load success with "
                                +"creativeId "+ adMetaInfo.getCreativeID());
                        // Uses the same guard as the failure path: whichever result arrives first
                        // while loaded is false is the only one forwarded.
                        if (!loaded) {
                            loaded = true;
                            primaryDelegate.onAdLoadSuccess(InMobiInterstitialAd.this);
                        }
                    }
                });
    }
}
