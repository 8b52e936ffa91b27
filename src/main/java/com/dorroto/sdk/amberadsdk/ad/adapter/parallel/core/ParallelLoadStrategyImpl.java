/*
 * Starts ad loading on every controller at once and routes the results through a
 * ParallelAdapterProxy built from the same controller list. The constructor hands the proxy the
 * listeners, identifiers, duration, controller data and controllers. requestAd drives the
 * controllers directly. getAdLoadObserver and returnAdImmediately delegate to the proxy, so the
 * proxy decides which loaded ad is reported and when. The controllers list is shared by reference
 * between this object and the proxy.
 */
package com.dorroto.sdk.amberadsdk.ad.adapter.parallel.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.ad.adapter.parallel.ParallelAdapterProxy;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.ad.listener.AdLifecycleListenerContract;
import com.dorroto.sdk.amberadsdk.ad.manager.BaseAdManger;
import com.dorroto.sdk.amberadsdk.ad.strategy.AbsAdLoadStrategy;
import com.lanbelor.ads.data.ControllerData;

import java.util.List;

public class ParallelLoadStrategyImpl extends AbsAdLoadStrategy<IAd> {

    @NonNull
    private final List<IAdController> mControllers;

    @NonNull
    private ParallelAdapterProxy mParallelAdapterProxy;

    public ParallelLoadStrategyImpl(@NonNull Context context,
                                    int adLayerType,
                                    @NonNull String configId,
                                    @NonNull String placementId,
                                    int duration,
                                    @NonNull AdLifecycleListenerContract.LoadListener externalLoadListener,
                                    @NonNull AdLifecycleListenerContract.InteractionListener externalInteractionListener,
                                    @NonNull BaseAdManger manager,
                                    @NonNull ControllerData controllerData,
                                    @NonNull List<IAdController> controllers) {
        // The caller's list is stored as is, not copied, so later changes to it change which
        // controllers requestAd reaches.
        mControllers = controllers;
        // The proxy receives the same controllers list, so the controllers this class starts are
        // the ones the proxy is given.
        mParallelAdapterProxy = new ParallelAdapterProxy(context, adLayerType, configId, placementId, duration, externalLoadListener, externalInteractionListener, controllerData, controllers);
    }

    @Override
    public AdLifecycleListenerContract.LoadListener<IAd> getAdLoadObserver() {
        // The observer comes from the proxy, so load callbacks reach the proxy rather than this
        // class.
        return mParallelAdapterProxy.getAdLoadObserver();
    }

    @Override
    public void requestAd() {
        // Each controller's loadAd is called in list order in one pass, without waiting for any
        // result; an empty list requests nothing.
        for (IAdController controller : mControllers) {
            controller.loadAd();
        }
    }

    @Override
    public void returnAdImmediately() {
        // Forwarded unchanged; the proxy alone decides what "immediately" returns.
        mParallelAdapterProxy.returnAdImmediately();
    }
}
