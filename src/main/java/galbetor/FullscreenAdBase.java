package galbetor;

public abstract class FullscreenAdBase extends BaseAdController implements FullscreenAd {
    /**
     * This runs after super(), so the config must already be a GuidePopup.
     */
    protected GuidePopup loader = (GuidePopup) this.adConfig;

    public FullscreenAdBase(LoadableAd ownerController) {
        super(ownerController);
    }

    public ParallaxConfig getConfig() {
        return (ParallaxConfig) getAdConfig().kind;
    }
}
