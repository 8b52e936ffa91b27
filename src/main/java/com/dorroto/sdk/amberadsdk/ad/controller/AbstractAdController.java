package com.dorroto.sdk.amberadsdk.ad.controller;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.ad.config.BaseAdConfig;
import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.ad.listener.AdLifecycleListenerContract;
import com.dorroto.sdk.amberadsdk.common.AdPlatformNameGetter;

/**
 * Stands for one configured platform ad of a waterfall. The load strategy gives it the load
 * listener it reports to and the controller that comes after it; the ads it makes report through
 * it.
 */
public abstract class AbstractAdController implements IAdController {
    @NonNull
    protected final Context mOriginContext;
    @NonNull
    protected final BaseAdConfig mAdConfig;
    protected final int mAdTypeId;
    protected final int mAdPlatformId;
    @NonNull
    protected final String mSdkPlacementId;
    @NonNull
    protected AdLifecycleListenerContract.LoadListener<IAd> mLoadListener = new AdLifecycleListenerContract.SimpleLoadListener();
    @NonNull
    protected AdLifecycleListenerContract.InteractionListener<IAd> mInteractionListener = new AdLifecycleListenerContract.SimpleInteractionListener();
    @Nullable
    private IAdController mNextAdController;

    public AbstractAdController(@NonNull Context context, @NonNull BaseAdConfig adConfig) {
        this.mOriginContext = context;
        this.mAdConfig = adConfig;
        this.mAdTypeId = adConfig.adTypeId;
        this.mAdPlatformId = adConfig.adPlatformId;
        this.mSdkPlacementId = adConfig.sdkPlacementId;
    }

    @NonNull
    public BaseAdConfig getAdConfig() {
        return mAdConfig;
    }

    @NonNull
    public AdLifecycleListenerContract.LoadListener<IAd> getLoadListener() {
        return mLoadListener;
    }

    public void setLoadListener(@NonNull AdLifecycleListenerContract.LoadListener<IAd> loadListener) {
        this.mLoadListener = loadListener;
    }

    @NonNull
    public AdLifecycleListenerContract.InteractionListener<IAd> getAdInteractionListener() {
        return mInteractionListener;
    }

    public void setAdInteractionListener(@NonNull AdLifecycleListenerContract.InteractionListener<IAd> listener) {
        this.mInteractionListener = listener;
    }

    public boolean hasNextAdController() {
        return mNextAdController != null;
    }

    @Nullable
    public IAdController getNextAdController() {
        return mNextAdController;
    }

    public void setNextAdController(@Nullable IAdController next) {
        this.mNextAdController = next;
    }

    public double getEcpm() {
        return mAdConfig.ecpm;
    }

    @Override
    public int getAdTypeId() {
        return mAdTypeId;
    }

    @Override
    public int getAdPlatformId() {
        return mAdPlatformId;
    }

    @NonNull
    @Override
    public String getAdPlatformName() {
        return AdPlatformNameGetter.getPlatformName(mAdPlatformId);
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
        return mAdConfig.sdkAppId;
    }

    @NonNull
    @Override
    public String getSdkPlacementId() {
        return mSdkPlacementId;
    }

    @Override
    public void destroy() {
        mNextAdController = null;
    }
}
