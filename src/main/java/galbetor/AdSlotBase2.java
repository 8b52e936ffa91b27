/*
 * Ad slot base that is itself a load listener. The constructor copies the ad type, both placement
 * ids, the banner size and the list's size, so later changes on the manager or the list don't show
 * in these fields. A null list fails here.
 */
package galbetor;

import com.lanbelor.ads.data.ControllerData;

import java.util.List;

public abstract class AdSlotBase2 implements AdLoadListener3 {
    protected final int bannerSize;
    protected final int bannerType;
    protected final AdLoadListener3 callback;
    protected final ControllerData controllerData;
    protected final AdRequestManager context;
    protected final int itemCount;
    protected final AdListener3 listener;
    protected final List listeners;
    protected final String placementId;
    protected final String adUnitId;

    public abstract int getSlotCount();

    public AdSlotBase2(AdRequestManager adRequestManager, AdLoadListener3 adLoadListener3, AdListener3 adListener3, ControllerData controllerData, List list) {
        this.context = adRequestManager;
        this.callback = adLoadListener3;
        this.listener = adListener3;
        this.controllerData = controllerData;
        this.listeners = list;
        this.bannerType = adRequestManager.getAdType();
        this.placementId = adRequestManager.getPlacementId();
        this.adUnitId = adRequestManager.getPlacementId2();
        this.bannerSize = adRequestManager.getBannerSize();
        this.itemCount = list.size();
    }

    /**
     * Both abstract methods are package-private, so only subclasses in the galbetor package can
     * implement them.
     */
    abstract boolean isReady();

    abstract void loadAd2();

}
