/*
 * Float ad manager built on BaseAdManger that creates float ad controllers carrying
 * FloatAdOptions. It also supports returning an ad as soon as one loads. returnAdImmediately may
 * be called before or after the load strategy exists. The flag records the request, and
 * afterCreateAdLoadStrategy replays it onto any strategy created later.
 */
package com.dorroto.sdk.amberadsdk.manager

import android.content.Context

import com.dorroto.sdk.amberadsdk.ad.controller.IAdController
import com.dorroto.sdk.amberadsdk.ad.core.IAd
import com.dorroto.sdk.amberadsdk.ad.listener.core.IAdListener
import com.dorroto.sdk.amberadsdk.ad.manager.BaseAdManger
import com.dorroto.sdk.amberadsdk.ad.options.FloatAdOptions
import com.dorroto.sdk.amberadsdk.ad.strategy.AbsAdLoadStrategy
import com.lanbelor.ads.data.AdData
import com.lanbelor.ads.data.ControllerData

class AmberFloatAdManagerImpl :
    BaseAdManger,
    IAmberFloatAdManager {

    constructor(
        context: Context,
        amberAppId: String,
        amberPlacementId: String,
        listener: IAdListener<*>
    ) : super(
        context,
        8,
        amberAppId,
        amberPlacementId,
        listener
    )

    /**
     * Once set, this flag is never cleared, so every strategy created afterwards also returns its
     * ad immediately.
     */
    private var isReturnAdImmediately: Boolean = false

    private var mAdLoadStrategy: AbsAdLoadStrategy<IAd>? = null

    override fun afterCreateAdLoadStrategy(adLoadStrategy: AbsAdLoadStrategy<IAd>) {
        super.afterCreateAdLoadStrategy(adLoadStrategy)
        mAdLoadStrategy = adLoadStrategy
        if (isReturnAdImmediately) {
            adLoadStrategy.returnAdImmediately()
        }
    }

    override fun createAdController(
        context: Context,
        type: Int,
        amberAppId: String,
        controllerData: ControllerData,
        adData: AdData
    ): IAdController {
        // Options of another type, or no options, are passed on as null.
        return AdFactory.createFloatAdController(
            context, type, amberAppId, controllerData, adData, mAdOptions as? FloatAdOptions
        )
    }

    @Synchronized
    override fun returnAdImmediately() {
        isReturnAdImmediately = true
        // The strategy reference is null until the first strategy is created, and in that case the
        // flag alone carries the request.
        mAdLoadStrategy?.returnAdImmediately()
    }
}
