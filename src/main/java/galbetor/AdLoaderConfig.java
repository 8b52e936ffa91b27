/*
 * Base for a loader that works through a list of chain controllers for one ad request and reports
 * through a load callback and an event listener. The constructor reads type, key, unit id and
 * timeout from the request once and keeps them in final fields. It also records the list's size at
 * that moment as controllerCount. Subclasses supply getCount, load and isReady.
 */
package galbetor;

import androidx.annotation.NonNull;

import com.lanbelor.ads.data.ControllerData;

import java.util.List;

public abstract class AdLoaderConfig<Ad extends AdObject> implements AdLoadCallback4<Ad> {
    @NonNull
    protected final AdManager adRequest;
    @NonNull
    protected final AdLoadCallback4 loaderFactory;
    @NonNull
    protected final AdEventListener2 adCallback;
    @NonNull
    protected final ControllerData controllerData;
    @NonNull
    protected final List<ChainController> controllers;

    protected final int adType;
    @NonNull
    protected final String adName;
    @NonNull
    protected final String adUnitId;
    protected final int timeout;
    protected final int controllerCount;

    public AdLoaderConfig(@NonNull AdManager adRequest, @NonNull AdLoadCallback4 loaderFactory, @NonNull AdEventListener2 adCallback, @NonNull ControllerData controllerData, @NonNull List<? extends ChainController> controllers) {
        this.adRequest = adRequest;
        this.loaderFactory = loaderFactory;
        this.adCallback = adCallback;
        this.controllerData = controllerData;
        // The caller's list is stored by reference under an unchecked cast, so later changes to it
        // show up in controllers but not in controllerCount.
        this.controllers = (List<ChainController>) controllers;

        this.adType = adRequest.getAdType();
        this.adName = adRequest.getAdKey();
        this.adUnitId = adRequest.getUrl();
        this.timeout = adRequest.getTimeout();
        this.controllerCount = controllers.size();
    }

    public abstract int getCount();

    /**
     * load and isReady are package-private, so only classes in galbetor can implement them.
     */
    abstract void load();

    abstract boolean isReady();
}
