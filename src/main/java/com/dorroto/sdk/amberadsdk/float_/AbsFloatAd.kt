/*
 * Gates float ad display: showAd calls the subclass's realShowAd only when an activity is given
 * and isAdLoad() is true. Otherwise it reports a "not Loaded" show failure to the interaction
 * listener.
 */
package com.dorroto.sdk.amberadsdk.float_

import android.app.Activity
import android.content.Context

import com.dorroto.sdk.amberadsdk.ad.controller.IAdController
import com.dorroto.sdk.amberadsdk.ad.error.AdError
import com.dorroto.sdk.amberadsdk.float_.base.AbstractFloatAd

abstract class AbsFloatAd(context: Context, ownerController: IAdController) :
    AbstractFloatAd(context, ownerController) {

    @Volatile
    var hasCallback = false

    abstract fun realShowAd(activity: Activity)

    override fun showAd(activity: Activity?) {
        if (activity != null && isAdLoad()) {
            realShowAd(activity)
        } else {
            mInteractionListener.onAdFailedToShow(this, AdError.create(this, "not Loaded"))
        }
    }
}
