/*
 * Ad loader that reports failure through loadCallback when placementId is empty, and otherwise
 * passes itself to a new LandavikBannerAd and starts that banner's load.
 */
package galbetor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.excetion.AdException;

/**
 * Landavik advertising loader
 */
public class LandavikAdLoader extends CountedAdLoader {

    public LandavikAdLoader(@NonNull AdManager adManager, @NonNull SlotAdConfig config) throws AdException {
        super(adManager, config);
    }

    @Override
    public void loadAd() {
        // TextUtils.isEmpty treats null and an empty string alike, and the early return means no
        // banner is created.
        if (TextUtils.isEmpty(placementId)) {
            AdLog.warn("landavik placementId is null");
            loadCallback.onAdFailed(LandavikAdLoader.this, Emitter.create(LandavikAdLoader.this, "placementId is null"));
            return;
        }
        final LandavikBannerAd bannerAdLoader = new LandavikBannerAd(this);
        bannerAdLoader.loadAd();
    }
}
