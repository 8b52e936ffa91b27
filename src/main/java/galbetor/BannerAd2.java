package galbetor;

import android.view.View;
import android.view.ViewGroup;

/**
 * Banner广告基类
 */
public abstract class BannerAd2 extends BaseAdController implements BannerAd {
    protected View adView;
    protected IntAdConfig bannerConfig;
    /**
     * This runs after super(), so adOptions must already be a non-null IntAdConfig, or the cast or
     * the field read throws.
     */
    protected int bannerSize = (bannerConfig = (IntAdConfig) adOptions).bannerSize;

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
        return (DoubleArrayAdConfig) getAdConfig().requestConfig;
    }
}
