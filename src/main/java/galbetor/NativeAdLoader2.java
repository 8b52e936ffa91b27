/*
 * Wraps a native ad manager obtained from the AmberAdSdk factory and exposes load, load state and
 * destroy as plain forwarding calls. The caller's callback is wrapped by AdFactory2 before it
 * reaches the manager.
 */
package galbetor;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.lanbelor.ads.AmberAdSdk;

public class NativeAdLoader2 implements Destroyable {

    private final PrivacyDialogContract adLoader;

    public NativeAdLoader2(@NonNull Activity activity, @NonNull String appId, @NonNull String placementId,
                           @NonNull ItemStyle adViewBinder, @NonNull AdEventListener adCallback, int nativeType) {
        // The manager is created once in the constructor and kept for the life of this object, so
        // every later call goes to that same instance.
        adLoader = AmberAdSdk.getInstance().getAdManagerFactory()
                .createNativeAdManager(activity, appId, placementId, adViewBinder, nativeType, AdFactory2.wrapListener(adCallback));
    }

    public void load() {
        adLoader.loadAd();
    }

    @NonNull
    public PageHost.Identifier getLoadState() {
        return adLoader.getLoadState();
    }

    @Override
    public void destroy() {
        adLoader.destroy();
    }

}
