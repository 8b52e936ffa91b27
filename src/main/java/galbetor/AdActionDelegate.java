package galbetor;

import androidx.annotation.NonNull;

import com.lanbelor.ads.ad.listener.delegate.core.Action;

/**
 * Passes ad lifecycle events on to the ad's provider according to direction. Ads that are not
 * ProviderHolder are ignored.
 */
public class AdActionDelegate extends ActionListener {
    public AdActionDelegate(@NonNull Action action) {
        super(action);
    }

    @Override
    public void onAdStart(@NonNull AdRequestInfo ad) {
        if ((ad instanceof ProviderHolder) && this.action == Action.OUT) {
            ((ProviderHolder) ad).getProvider().onAdStart();
        }
    }

    @Override
    public void onAdEnd(@NonNull AdRequestInfo ad) {
        if ((ad instanceof ProviderHolder) && this.action == Action.OUT) {
            ((ProviderHolder) ad).getProvider().onAdEnd();
        }
    }

    @Override
    public void onAdVisibility(@NonNull AdRequestInfo ad) {
        // Visibility is the only event sent for both directions: IN reports false and OUT reports
        // true.
        if (!(ad instanceof ProviderHolder)) {
        } else if (this.action == Action.IN) {
            ((ProviderHolder) ad).getProvider().onAdVisibility(false);
        } else if (this.action == Action.OUT) {
            ((ProviderHolder) ad).getProvider().onAdVisibility(true);
        }
    }

    @Override
    public void onAdPause(@NonNull AdRequestInfo ad) {
        if ((ad instanceof ProviderHolder) && this.action == Action.OUT) {
            ((ProviderHolder) ad).getProvider().onAdPause();
        }
    }

    @Override
    public void onAdResume(@NonNull AdRequestInfo ad) {
        if ((ad instanceof ProviderHolder) && this.action == Action.OUT) {
            ((ProviderHolder) ad).getProvider().onAdResume();
        }
    }

    @Override
    public void onAdSessionStart(@NonNull AdRequestInfo ad, @NonNull AdError error) {
        // Session start is handled only for IN, and it goes to the owning controller's provider
        // instead of the ad's.
        if ((ad instanceof ProviderHolder) && this.action == Action.IN) {
            AdController ownerController = BaseAdController.getOwnerController(ad);
            if (ownerController instanceof ProviderHolder) {
                ((ProviderHolder) ownerController).getProvider().onAdSessionStart(error);
            }
        }
    }

    @Override
    public void onAdSessionEnd(@NonNull AdRequestInfo ad, @NonNull AdError error) {
        // Session end goes to the ad's own provider, and only for OUT.
        if ((ad instanceof ProviderHolder) && this.action == Action.OUT) {
            ((ProviderHolder) ad).getProvider().onAdSessionEnd(error);
        }
    }
}
