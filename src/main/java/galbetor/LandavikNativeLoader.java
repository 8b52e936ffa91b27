package galbetor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.excetion.AdException;

/**
 * Native loader of the Landavik platform in the AdManager chain (ChainControllerFactory, ad type
 * 1): checks the placement id, the view settings and the network, then builds the Landavik native
 * ad (as LandavikNativeAd2 does for the AdRequestManager).
 */
public class LandavikNativeLoader extends AdLoaderWithConfig {

    public LandavikNativeLoader(@NonNull AdManager adManager, @NonNull AdConfig config) throws AdException {
        super(adManager, config);
    }

    @Override
    public void loadAd() {
        // A null view setting takes the same branch as an empty placementId.
        if (TextUtils.isEmpty(placementId) || config == null) {
            AdLog.warn("landavik native placementId is null");
            loadCallback.onAdFailed(this, Emitter.create(this, "placementId is null"));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext(), 1)) {
            AdLog.warn("the network is unavailable");
            loadCallback.onAdFailed(this, Emitter.create(this, "the network is unavailable"));
            return;
        }
        LandavikNativeAd nativeAd = new LandavikNativeAd(this);
        nativeAd.loadAd();
    }
}
