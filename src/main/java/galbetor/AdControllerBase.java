package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AdControllerBase extends BaseAdController  implements AdEvent {
    @NonNull
    protected GuidePopup adSlot ;
    public AdControllerBase(@NonNull LoadableAd advertisingProvider) {
        super(advertisingProvider);
        // Throws ClassCastException unless the inherited adConfig is a GuidePopup (the
        // interstitial settings).
        this.adSlot = (GuidePopup) adConfig;
    }
    /**
     * The request options the settings carry as their payload, or null when they carry none
     * (flow ads carry their flow data there).
     */
    @Nullable
    public CompositeConfig getConfig() {
        Object payload = getAdConfig().payload;
        return payload instanceof CompositeConfig ? (CompositeConfig) payload : null;
    }

    /**
     * The placement of the chain loader that built this ad when its owner is an ad of the chain,
     * else the settings' placement id.
     */
    @Override
    public String getPlacement() {
        if (ownerController instanceof AdObject) {
            return ((AdObject) ownerController).getPlacement();
        }
        return getEffectiveSdkPlacementId();
    }

    /**
     * The count the chain loader that built this ad keeps; 0 when its owner is not of the chain.
     */
    @Override
    public int getRetryCount() {
        return ownerController instanceof AdObject ? ((AdObject) ownerController).getRetryCount() : 0;
    }

}
