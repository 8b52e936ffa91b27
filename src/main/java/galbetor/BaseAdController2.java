package galbetor;

/**
 * Rewarded ad of the request chain: it loads itself and the platform SDK shows it in its own
 * screen. Subclasses report the load to primaryDelegate and the show events to
 * secondaryDelegate; isLoading keeps only the first load result.
 */
public abstract class BaseAdController2 extends BaseAdController {
    protected AdEventTracker3 tracker;
    protected volatile boolean isLoading;

    public BaseAdController2(LoadableAd ownerController) {
        super(ownerController);
        this.tracker = new AdEventTracker3(getAppContext2(), this);
    }

    /**
     * True once an ad has loaded and the SDK can show it.
     */
    public abstract boolean isReady();

    public abstract void loadAd();
}
