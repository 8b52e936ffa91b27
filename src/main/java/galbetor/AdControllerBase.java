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

}
