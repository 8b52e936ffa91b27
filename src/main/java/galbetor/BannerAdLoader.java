package galbetor;

import android.app.Activity;

import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;

/**
 * Loader for ad type 3. The controller for each platform is built as a UI ad instance.
 */
public class BannerAdLoader extends CancelableActivityTask implements AdLoader8 {

    public BannerAdLoader(final Activity activity, final String unitId, final String placementId, final CombinedListener listener) {
        super(activity, 3, unitId, placementId, listener);
    }

    /**
     * Takes the request's cache config; loading starts with show().
     */
    @Override
    public void loadAd(ParallaxConfig requestParams) {
        setListener(requestParams);
    }

    @Override
    public void show() {
        loadAd();
    }

    @Override
    public void pause() {
        dispose();
    }

    @Override
    public LoadableAd createAdLoader(final AdRequestManager manager, final int platform, final ControllerData controllerData, final AdData config) {
        // The request's cache config must be a ParallaxConfig here, or the cast throws.
        return AdInstanceFactory.createUiAdInstance(manager, platform, controllerData, config, (ParallaxConfig) this.config);
    }
}
