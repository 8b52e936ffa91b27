package galbetor;

import com.lanbelor.ads.data.FlowAdData;

public abstract class FlowAdLoader2 extends AbstractViewAd {
    protected FlowAdData adData;

    public abstract void loadAd();

    /**
     * Package-private, so only classes in galbetor can subclass it.
     */
    FlowAdLoader2(LoadableAd nativeAdController, FlowAdData flowAdData) {
        super(nativeAdController);
        this.adData = flowAdData;
    }

    public FlowAdData getAdData() {
        return this.adData;
    }
}
