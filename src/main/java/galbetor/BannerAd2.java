package galbetor;

import android.view.View;
import android.view.ViewGroup;

/**
 * Banner广告基类
 */
public abstract class BannerAd2 extends BaseAdController implements BannerAd {
    protected View adView;
    /**
     * The size the request asked for (1001 a banner, 1003 a medium rectangle), as the request
     * manager that hosts this ad holds it.
     */
    protected int bannerSize = ((BaseActivityAd) getAdHost()).getBannerSize();

    public BannerAd2(LoadableAd loader) {
        super(loader);
    }

    @Override
    public View createView(final ViewGroup root) {
        return this.adView;
    }

    @Override
    public int getBannerSize() {
        return bannerSize;
    }

    public DoubleArrayAdConfig getBannerAdConfig() {
        return (DoubleArrayAdConfig) getAdConfig().kind;
    }
}
