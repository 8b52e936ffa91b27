package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.data.FlowAdData;

public abstract class BaseFlowAd extends BaseAdController implements AdInstance {

    @NonNull
    protected PlacementConfig config;

    public BaseFlowAd(@NonNull LoadableAd adController) {
        super(adController);
        // Cast once at construction. An adConfig of another type throws ClassCastException here.
        this.config = (PlacementConfig) this.adConfig;
    }

    @Nullable
    public FlowAdData getFlowConfig() {
        // A null payload passes the cast and is returned as null.
        return (FlowAdData) getAdConfig().payload;
    }
}
