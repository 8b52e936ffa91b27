package galbetor;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.NoSuchElementException;

public abstract class ControllerChainNode extends ChainControllerBase implements ChainController, ProviderHolder {
    @NonNull
    private AdManager adRequest;
    /**
     * Must be set through setControllerList before hasNext or getNextController, which read it.
     */
    @NonNull
    private List<ChainController> controllers;
    @NonNull
    protected AdEventListener2 adCallback;
    @NonNull
    protected AdLoadCallback4 loadCallback;
    @NonNull
    protected final AdEventTracker2 loadPolicy;
    private PriceListener priceListener;
    @Nullable
    protected List<ChainController> needCacheAds;
    /**
     * The bid ratio of an AdMob controller under a bidding load method; its eCPM is weighted by it.
     */
    protected double bidRatio = 1.0;

    public ControllerChainNode(@NonNull PageHost adObject, @NonNull AdInfo2 adController) {
        super(adController);
        // The container must be an AdManager. getActivity below reads adRequest, so it is
        // assigned before loadPolicy is built.
        this.adRequest = (AdManager) adObject;
        this.loadPolicy = new AdEventTracker2(this, getActivity());
    }

    @Override
    @Nullable
    public String getErrorMessage() {
        return adRequest.getTitle();
    }

    @Override
    @NonNull
    public AdLoadCallback4 getLoadCallback() {
        return loadCallback;
    }

    @Override
    public void setLoadCallback(@NonNull AdLoadCallback4 loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final boolean hasNext() {
        // Position comes from indexOf, a linear equals search. With three controllers and this at
        // index 2, 2 < 2 is false. If this is absent, indexOf gives -1, so hasNext is true for any
        // non-empty list.
        return controllers.indexOf(this) < controllers.size() - 1;
    }

    @Override
    public final ChainController getNextController() {
        if (!hasNext())
            throw new NoSuchElementException();
        return controllers.get(controllers.indexOf(this) + 1);
    }

    @Override
    @NonNull
    public PageHost getAdContainer() {
        return adRequest;
    }

    public void setControllerList(@NonNull List<ChainController> controllers) {
        this.controllers = controllers;
    }

    @Override
    @NonNull
    public AdPlaybackListener getProvider() {
        return loadPolicy;
    }

    @NonNull
    public List<ChainController> getControllerList() {
        return controllers;
    }

    /**
     * The ad network's placement id the controller loads, "" when the config has none.
     */
    @Override
    @NonNull
    public String getPlacement() {
        return placementId == null ? "" : placementId;
    }

    /**
     * The retry count of the request the factory built the controller from.
     */
    @Override
    public int getRetryCount() {
        return adConfig.retryCount;
    }

    public void setBidRatio(double bidRatio) {
        this.bidRatio = bidRatio;
    }

    /**
     * The controller an ad of the chain belongs to: the ad itself when it is a controller.
     */
    @NonNull
    public static ChainController getOwnerController(@NonNull AdObject ad) {
        if (ad instanceof ChainController) {
            return (ChainController) ad;
        }
        // The ad an AdControllerWrapper forwards belongs to the wrapper.
        if (ad instanceof AdControllerProxy) {
            return ((AdControllerProxy) ad).getOwner();
        }
        throw new RuntimeException("Can not get OwnerController.");
    }

    /**
     * The controller's step in its request, as its event tracker reads it from the config.
     */
    public int getAdStep() {
        return loadPolicy.getAdStep();
    }

    /**
     * The name of the controller's ad platform, from the platform id its event tracker holds.
     */
    public String getPlatformName() {
        return AdPlatformNames.getPlatformName(loadPolicy.getPlatform());
    }

    /**
     * The controllers whose ads the request keeps for reuse (AdControllerWrapper passes the list on
     * to its delegate).
     */
    public void setNeedCacheAds(@NonNull List<ChainController> needCacheAds) {
        this.needCacheAds = needCacheAds;
    }

    public void setPriceListener(@Nullable PriceListener listener) {
        priceListener = listener;
    }

    @Override
    public void setPrice(double newPrice) {
        // The listener fires only on a real change and before super stores the new value, so price
        // still holds the old value during the callback.
        if (priceListener != null && newPrice != price) {
            priceListener.onPriceChanged(price, newPrice);
        }

        super.setPrice(newPrice);
    }

    /**
     * 获取广告对象所属 Controller 所在的 Controller 列表
     * @param adObject 广告对象
     * @return 列表为空时抛出异常
     */
    @NonNull
    public static List<ChainController> getControllers(@NonNull AdObject adObject) {
        // Throws unless the owner controller is a ControllerChainNode.
        ChainController ownerController = getOwnerController(adObject);
        List<ChainController> controllerList = ((ControllerChainNode) ownerController).getControllerList();
        // Only a null list throws; an empty list is returned as is.
        if (controllerList == null)
            throw new RuntimeException("Can not get OwnerControllers.");
        return controllerList;
    }

    /**
     * The request listener of this node; a plain node keeps none (AdBaseWrapper holds one).
     */
    @Nullable
    public AdRequestInfo getListener() {
        return null;
    }

    public void setListener(@NonNull AdRequestInfo listener) {
    }

    @NonNull
    @Override
    public AdEventListener2 getAdCallback() {
        return adCallback;
    }

    @Override
    public void setAdCallback(@NonNull AdEventListener2 adCallback) {
        this.adCallback = adCallback;
    }

    @Nullable
    public final Activity getActivity() {
        return adRequest.getActivity();
    }

    @NonNull
    public final Context getContext() {
        return adRequest.getContext();
    }

    public interface PriceListener {
        void onPriceChanged(double oldPrice, double newPrice);
    }
}
