package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseFlowAd extends BaseAdController implements AdInstance {

    @NonNull
    protected PlacementConfig config;

    public BaseFlowAd(@NonNull AdController adController) {
        super(adController);
        // Cast once at construction. An adConfig of another type throws ClassCastException here.
        this.config = (PlacementConfig) this.adConfig;
    }

    @Nullable
    public FallbackHolder getFlowConfig() {
        // A null flowConfig passes the cast and is returned as null.
        return (FallbackHolder) getAdConfig().flowConfig;
    }
}
