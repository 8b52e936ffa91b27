/*
 * Multi-format ad (ad type 5) of an AdManager chain around a single ad set through setAdObject,
 * which may be a banner (BaseAdView3) or a view ad (AdViewBase). Type checks on that object decide
 * which view factory createView uses and which typed getter returns non-null. getAdUnitId and
 * getRetryCount fall back to defaults while no ad is set. Destroying releases the ad if it is
 * Destroyable and then notifies the listeners.
 */
package galbetor;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChainLoader extends BaseAdController implements CombinedCallbacks {
    @NonNull
    protected AdLoadConfig config;
    private AdObject adResource;
    /**
     * The initializer also assigns config by casting the inherited adConfig, so config is set
     * during construction. The layout value is that config's retryCount.
     */
    private final int layoutRes = (config = (AdLoadConfig) adConfig).retryCount;

    public ChainLoader(@NonNull ChainController adRequest) {
        super(adRequest);
    }

    public String getAdUnitId() {
        // Before setAdObject the key uses platform name 0. Afterwards it uses the ad unit id, prefixed
        // by type name 5 and an underscore.
        return AdTypeNames.getTypeName(5) +"_" + (adResource == null ? AdPlatformNames.getPlatformName(0) : adResource.getAdUnitId());
    }

    @Override
    public int getRetryCount() {
        // With no ad set the count is 0. Otherwise it is the ad's retry count.
        return adResource == null ? 0 : adResource.getRetryCount();
    }

    @Nullable
    @Override
    public View createView(@Nullable ViewGroup adContainer) {
        if (hasAdView()) {
            return getAdView().createView(adContainer);
        } else if (hasConfig()) {
            return getConfig().createView(adContainer);
        }
        // Returns null when the ad is neither native nor splash, including when no ad is set.
        return null;
    }

    @Override
    public int getShownType() {
        return layoutRes;
    }

    @NonNull
    @Override
    public AdPlaybackListener getProvider() {
        // The cast is unchecked, so this requires that an ad implementing ProviderHolder has been
        // set.
        return ((ProviderHolder) adResource).getProvider();
    }

    @Override
    protected void onDestroyAd() {
        // instanceof is false for null, so destroying with no ad only notifies the listeners.
        if (adResource instanceof Destroyable) {
            ((Destroyable)adResource).destroy();
        }
        notifyListeners();
    }

    public BaseAdView3 getConfig() {
        return hasConfig()?(BaseAdView3) adResource: null;
    }

    @Nullable
    public AdObject getAdObject() {
        return adResource;
    }

    public AdViewBase getAdView() {
        return hasAdView() ? (AdViewBase) adResource : null;
    }

    public boolean hasConfig() {
        return adResource instanceof BaseAdView3;
    }
    public boolean hasAdView() {
        return adResource instanceof AdViewBase;
    }

    protected void setAdObject(AdObject ad) {
        adResource = ad;
    }
}
