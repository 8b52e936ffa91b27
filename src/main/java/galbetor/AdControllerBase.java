package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AdControllerBase extends BaseAdController  implements AdEvent {
    @NonNull
    protected ImageAdRequest adSlot ;
    public AdControllerBase(@NonNull AdController advertisingProvider) {
        super(advertisingProvider);
        // Throws ClassCastException unless the inherited adRequest is an ImageAdRequest.
        this.adSlot = (ImageAdRequest) adRequest;
    }
    @Nullable
    public CompositeConfig getConfig() {
        return (CompositeConfig) getAdConfig().compositeConfig;
    }

}
