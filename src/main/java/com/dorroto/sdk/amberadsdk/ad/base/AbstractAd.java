package com.dorroto.sdk.amberadsdk.ad.base;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.ad.config.BaseAdConfig;
import com.dorroto.sdk.amberadsdk.ad.controller.AbstractAdController;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.ad.listener.AdLifecycleListenerContract;
import com.dorroto.sdk.amberadsdk.track.AdTrackListenerImpl;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;
import com.renrafen.lib.config.GlobalConfig;

/**
 * One platform ad, made by its controller for one load. It reports its load to the controller's
 * load listener and its show, click and close to the controller's interaction listener, so the
 * waterfall hears every ad through the controller that stands for it.
 */
public abstract class AbstractAd implements IAd {
    @NonNull
    protected final Context mOriginContext;
    @NonNull
    protected final IAdController mOwnerController;
    @NonNull
    protected final BaseAdConfig mAdConfig;
    @NonNull
    protected final String mSdkAppId;
    @NonNull
    protected final String mSdkPlacementId;
    @NonNull
    protected final AdLifecycleListenerContract.LoadListener<IAd> mLoadListener;
    @NonNull
    protected final AdLifecycleListenerContract.InteractionListener<IAd> mInteractionListener;
    @NonNull
    protected final AdTrackListenerImpl mAdTrackListener;
    private volatile boolean mDestroyed = false;

    public AbstractAd(@NonNull Context context, @NonNull IAdController ownerController) {
        this.mOriginContext = context;
        this.mOwnerController = ownerController;
        AbstractAdController controller = (AbstractAdController) ownerController;
        this.mAdConfig = controller.getAdConfig();
        this.mSdkAppId = mAdConfig.sdkAppId;
        this.mSdkPlacementId = mAdConfig.sdkPlacementId;
        this.mLoadListener = controller.getLoadListener();
        this.mInteractionListener = controller.getAdInteractionListener();
        this.mAdTrackListener = new AdTrackListenerImpl(getAppContext(), this);
    }

    @NonNull
    public static Context getAppContext() {
        return GlobalConfig.getInstance().getGlobalContext();
    }

    /**
     * The controller an ad (or a controller, which answers for itself) belongs to.
     */
    @Nullable
    public static IAdController getOwnerController(@Nullable IAd ad) {
        if (ad instanceof AbstractAd) return ((AbstractAd) ad).mOwnerController;
        if (ad instanceof IAdController) return (IAdController) ad;
        return null;
    }

    @NonNull
    public IAdController getOwnerController() {
        return mOwnerController;
    }

    @NonNull
    public BaseAdConfig getAdConfig() {
        return mAdConfig;
    }

    /** The activity the ad was requested from, or null when it was requested with another context. */
    @Nullable
    public Activity getActivity() {
        return mOriginContext instanceof Activity ? (Activity) mOriginContext : null;
    }

    public abstract void initAd();

    public abstract void loadAd();

    /** Frees the platform ad; implementations end with {@link #notifyAdDestroy()}. */
    public abstract void destroyAd();

    @Override
    public void destroy() {
        if (!mDestroyed) {
            destroyAd();
        }
    }

    protected void notifyAdDestroy() {
        mDestroyed = true;
        AmberAdLog.v(getClass().getSimpleName() + " destroyed");
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    @Override
    public int getAdTypeId() {
        return mAdConfig.adTypeId;
    }

    @Override
    public int getAdPlatformId() {
        return mAdConfig.adPlatformId;
    }

    @NonNull
    @Override
    public String getAdPlatformName() {
        return mOwnerController.getAdPlatformName();
    }

    @Override
    public int getAdStep() {
        return mAdConfig.adStep;
    }

    @Override
    public int getAdLoadMethod() {
        return mAdConfig.adLoadMethod;
    }

    @NonNull
    @Override
    public String getAmberAppId() {
        return mAdConfig.amberAppId;
    }

    @NonNull
    @Override
    public String getAmberPlacementId() {
        return mAdConfig.amberPlacementId;
    }

    @NonNull
    @Override
    public String getSdkAppId() {
        return mSdkAppId;
    }

    @NonNull
    @Override
    public String getSdkPlacementId() {
        return mSdkPlacementId;
    }

    public double getEcpm() {
        return mAdConfig.ecpm;
    }
}
