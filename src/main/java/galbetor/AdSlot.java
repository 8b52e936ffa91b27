/*
 * Ad controller around a single AdRequestInfo set through setAd, which may be a native or a splash
 * ad. Type checks on that object decide which view factory createView uses and which typed getter
 * returns non-null. getKey and getSourceType fall back to defaults while no ad is set. Destroying
 * releases the ad if it is Destroyable and then notifies the listeners.
 */
package galbetor;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdSlot extends BaseAdController implements CombinedCallbacks {
    @NonNull
    protected NetworkRequest config;
    private AdRequestInfo adResource;
    /**
     * The initializer also assigns config by casting the inherited adConfig, so config is set
     * during construction. The layout value is that config's retryCount.
     */
    private final int layoutRes = (config = (NetworkRequest) adConfig).retryCount;

    public AdSlot(@NonNull AdController adRequest) {
        super(adRequest);
    }

    @Override
    public String getKey() {
        // Before setAd the key uses platform name 0. Afterwards it uses the ad unit id, prefixed
        // by type name 5 and an underscore.
        return AdTypeNames.getTypeName(5) +"_" + (adResource == null ? AdPlatformNames.getPlatformName(0) : adResource.getAdUnitId());
    }

    @Override
    public int getSourceType() {
        // With no ad set the source type is 0. Otherwise it is the ad's retry count.
        return adResource == null ? 0 : adResource.getRetryCount();
    }

    @Nullable
    @Override
    public View createView(@Nullable ViewGroup adContainer) {
        if (isSplashAd()) {
            return getSplashAd().createView(adContainer);
        } else if (isNativeAd()) {
            return getNativeAd().createView(adContainer);
        }
        // Returns null when the ad is neither native nor splash, including when no ad is set.
        return null;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @NonNull
    @Override
    public AdEventHandler getProvider() {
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

    public BaseAdView3 getNativeAd() {
        return isNativeAd()?(BaseAdView3) adResource: null;
    }

    @Nullable
    public AdRequestInfo getAd() {
        return adResource;
    }

    public AdViewBase getSplashAd() {
        return isSplashAd() ? (AdViewBase) adResource : null;
    }

    public boolean isNativeAd() {
        return adResource instanceof BaseAdView3;
    }
    public boolean isSplashAd() {
        return adResource instanceof AdViewBase;
    }

    protected void setAd(AdRequestInfo ad) {
        adResource = ad;
    }
}
