/*
 * Multi-format ad (ad type 5) around a single ad set through setAdObject, which may be a banner
 * (BaseAdView3) or a view ad (AdViewBase). Type checks on that object decide which view factory
 * createView uses and which typed getter returns non-null. getAdId and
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
    protected AdSessionConfig config;
    private AdObject adResource;
    /**
     * The initializer also assigns config by casting the inherited adConfig, so config is set
     * during construction. The layout value is that config's banner size.
     */
    private final int layoutRes = (config = (AdSessionConfig) adConfig).bannerSize;

    public ChainLoader(@NonNull LoadableAd adRequest) {
        super(adRequest);
    }

    @Override
    public String getAdId() {
        // Before setAdObject the key uses platform name 0. Afterwards it uses the ad's id, prefixed
        // by type name 5 and an underscore.
        return AdTypeNames.getTypeName(5) +"_" + (adResource == null ? AdPlatformNames.getPlatformName(0) : ((LoadedAd) adResource).getAdId());
    }

    @Override
    public String getPlacement() {
        return adResource == null ? "" : adResource.getPlacement();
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
    public AdPlaybackListener getConfigData() {
        // The cast is unchecked, so this requires that an ad implementing ConfigSource has been
        // set.
        return ((ConfigSource) adResource).getConfigData();
    }

    @Override
    protected void releaseResources() {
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
