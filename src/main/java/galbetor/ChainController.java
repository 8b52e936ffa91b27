package galbetor;

/**
 * One controller of an AdManager request chain: it loads one platform's ad, reports the load to
 * its load callback and the ad's events to its ad callback, and knows the controller after it.
 */
public interface ChainController extends AdObject {

    void loadAd();

    boolean hasNext();

    ChainController getNextController();

    AdLoadCallback4 getLoadCallback();

    void setLoadCallback(AdLoadCallback4 loadCallback);

    AdEventListener2 getAdCallback();

    void setAdCallback(AdEventListener2 adCallback);

    /**
     * The AdManager the controller loads for.
     */
    PageHost getAdContainer();

    /**
     * The controller's position in its request chain; indexes are contiguous from 0.
     */
    default int getIndex() {
        return ControllerChainNode.getControllers(this).indexOf(this);
    }

    /**
     * The ad type of the request the controller loads for.
     */
    default int getControllerType() {
        return ((AdManager) getAdContainer()).getAdType();
    }
}
