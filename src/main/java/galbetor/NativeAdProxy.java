package galbetor;

import android.app.Activity;

import com.lanbelor.ads.AmberAdSdk;

/**
 * Facade that builds a native manager with the given style and size, then forwards load, info and
 * destroy calls to it.
 */
public class NativeAdProxy implements Destroyable {

    private final CombinedListener2 nativeAd;

    /**
     * NativeAd
     * @param style 样式
     */
    public NativeAdProxy(final Activity context, final String unitId, final String placementId, final ViewStyle style, final BannerAdListener listener, final int adSize) {
        this.nativeAd = AmberAdSdk.getInstance().getAdManagerFactory().createNativeManager(context, unitId, placementId, style, adSize, AdFactory2.createLoader(listener));
    }

    /**
     * 请求广告
     */
    public void loadAd() {
        this.nativeAd.loadAd();
    }

    public AdController.AdTitleHolder getInfo() {
        return this.nativeAd.getAdInfo();
    }

    @Override
    public void destroy() {
        this.nativeAd.destroy();
    }
}
