/*
 * Stands in for a banner ad whose real content comes from a delegate set later through
 * setDelegate. Id, type, view creation, config data and release all route through that delegate.
 * The delegate may be a template (CacheableAd) or a view banner (BannerAd2), and createView picks
 * the path by its type. Before a delegate is set, getAdId and getAdType fall back to defaults.
 */
package galbetor;

import android.view.View;
import android.view.ViewGroup;

public class BannerAdSlot extends BaseAdController implements AdCallbackSet, ConfigSource {
    protected AdSessionConfig config;
    /**
     * This initializer runs after super(): it casts the inherited adConfig to AdSessionConfig and
     * stores it in config, so a config of another type throws while the slot is built.
     */
    private final int bannerSize = (config = (AdSessionConfig) adConfig).bannerSize;
    private LoadedAd delegate;

    public BannerAdSlot(LoadableAd loader) {
        super(loader);
    }

    /**
     * A slot has no ad of its own to load: the chain loads the ad that fills it and sets it as
     * the delegate.
     */
    @Override
    public void loadAd() {
    }

    @Override
    public String getAdId() {
        StringBuilder sb = new StringBuilder();
        sb.append(AdTypeNames.getTypeName(5)).append("_");
        LoadedAd iBannerAd = this.delegate;
        // With no delegate, the id is the type name for 5, an underscore, then the platform name
        // for 0.
        sb.append(iBannerAd == null ? AdPlatformNames.getPlatformName(0) : iBannerAd.getAdId());
        return sb.toString();
    }

    @Override
    public int getAdType() {
        LoadedAd iBannerAd = this.delegate;
        if (iBannerAd == null) {
            return 0;
        }
        return iBannerAd.getAdType();
    }

    @Override
    public View createView(ViewGroup container) {
        // The template case is checked first; a delegate of neither type gives no view.
        if (isTemplate()) {
            return getTemplateAd().createView(container);
        }
        if (isBanner()) {
            return getBannerAd().createView(container);
        }
        return null;
    }

    @Override
    public AdPlaybackListener getConfigData() {
        // Needs a delegate that implements ConfigSource; without one the cast or the call throws.
        return ((ConfigSource) this.delegate).getConfigData();
    }

    @Override
    protected void releaseResources() {
        LoadedAd iBannerAd = this.delegate;
        // A null delegate fails instanceof, so release still notifies listeners.
        if (iBannerAd instanceof Destroyable) {
            ((Destroyable) iBannerAd).destroy();
        }
        notifyListeners();
    }

    public CacheableAd getTemplateAd() {
        if (isTemplate()) {
            return (CacheableAd) this.delegate;
        }
        return null;
    }

    public BannerAd2 getBannerAd() {
        if (isBanner()) {
            return (BannerAd2) this.delegate;
        }
        return null;
    }

    public LoadedAd getDelegate() {
        return this.delegate;
    }

    public boolean isBanner() {
        return this.delegate instanceof BannerAd2;
    }

    public boolean isTemplate() {
        return this.delegate instanceof CacheableAd;
    }

    @Override
    public int getBannerSize() {
        return this.bannerSize;
    }

    protected void setDelegate(LoadedAd iBannerAd) {
        this.delegate = iBannerAd;
    }
}
