package galbetor;

import androidx.annotation.NonNull;

import com.lanbelor.ads.ad.listener.delegate.core.Action;

/**
 * Passes ad lifecycle events on to the ad's provider according to direction. Ads that are not
 * ProviderHolder are ignored.
 */
public class AdActionDelegate extends InOutActionListener {
    public AdActionDelegate(@NonNull Action action) {
        super(action);
    }

    @Override
    public void onAdClicked(@NonNull AdObject ad) {
        if ((ad instanceof ProviderHolder) && this.action == Action.OUT) {
            ((ProviderHolder) ad).getProvider().onStart();
        }
    }

    /**
     * The request; the provider's onDestroy is what sends its request event.
     */
    @Override
    public void onAdLoaded2(@NonNull AdObject ad) {
        if ((ad instanceof ProviderHolder) && this.action == Action.OUT) {
            ((ProviderHolder) ad).getProvider().onDestroy();
        }
    }

    @Override
    public void onAdImpression(@NonNull AdObject ad) {
        // The fill is the only event sent for both directions: IN reports false and OUT reports
        // true.
        if (!(ad instanceof ProviderHolder)) {
        } else if (this.action == Action.IN) {
            ((ProviderHolder) ad).getProvider().onMuteChanged(false);
        } else if (this.action == Action.OUT) {
            ((ProviderHolder) ad).getProvider().onMuteChanged(true);
        }
    }

    @Override
    public void onAdShown(@NonNull AdObject ad) {
        if ((ad instanceof ProviderHolder) && this.action == Action.OUT) {
            ((ProviderHolder) ad).getProvider().onPause();
        }
    }

    @Override
    public void onUserEarnedReward(@NonNull AdObject ad) {
        if ((ad instanceof ProviderHolder) && this.action == Action.OUT) {
            ((ProviderHolder) ad).getProvider().onResume();
        }
    }

    @Override
    public void onAdFailed(@NonNull AdObject ad, @NonNull Emitter error) {
        // A load failure is handled only for IN, and it goes to the owning controller's provider
        // instead of the ad's.
        if ((ad instanceof ProviderHolder) && this.action == Action.IN) {
            ChainController ownerController = ControllerChainNode.getOwnerController(ad);
            if (ownerController instanceof ProviderHolder) {
                ((ProviderHolder) ownerController).getProvider().onError(AdError2.create(null, error.getErrorCode(), error.getErrorMsg()));
            }
        }
    }

    @Override
    public void onAdShowFailed(@NonNull AdObject ad, @NonNull AdError2 error) {
        // A show failure goes to the ad's own provider, and only for OUT.
        if ((ad instanceof ProviderHolder) && this.action == Action.OUT) {
            ((ProviderHolder) ad).getProvider().onComplete(error);
        }
    }
}
