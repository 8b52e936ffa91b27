/*
 * Thin wrapper that builds a fullscreen ad manager from the SDK's factory, adapting the app's
 * FullscreenAdListener. Load, show, pause and destroy pass straight to that manager.
 */
package galbetor;

import android.app.Activity;

import com.lanbelor.ads.AmberAdSdk;

public class BannerAdProxy implements Destroyable {

    private final AdLoader8 adManager;

    public BannerAdProxy(final Activity context, final String unitId, final String placementId, final FullscreenAdListener listener) {
        this.adManager = AmberAdSdk.getInstance().getAdManagerFactory().createFullscreenManager(context, unitId, placementId, AdFactory2.createAdapter(listener));
    }

    /**
     * Each call is forwarded as is; the proxy keeps no state of its own.
     */
    public void loadAd(final ParallaxConfig adRequest) {
        this.adManager.loadAd(adRequest);
    }

    public void show() {
        this.adManager.show();
    }

    public void pause() {
        this.adManager.pause();
    }

    @Override
    public void destroy() {
        this.adManager.destroy();
    }
}
