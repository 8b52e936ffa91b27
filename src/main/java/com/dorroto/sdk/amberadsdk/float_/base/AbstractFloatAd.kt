/*
 * Base for float ads that, during construction, takes the float-specific options out of adConfig
 * and keeps them in mFloatAdOptions.
 */
package com.dorroto.sdk.amberadsdk.float_.base

import android.content.Context

import com.dorroto.sdk.amberadsdk.ad.base.AbstractAd
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController
import com.dorroto.sdk.amberadsdk.ad.core.IFloatAd
import com.dorroto.sdk.amberadsdk.ad.options.AbsAdOptions
import com.dorroto.sdk.amberadsdk.ad.options.FloatAdOptions

abstract class AbstractFloatAd : AbstractAd, IFloatAd {
    /**
     * Set once in the constructor. It is null when adConfig has no options or has options of
     * another type.
     */
    val mFloatAdOptions: FloatAdOptions?

     constructor(context: Context, ownerController: IAdController) : super(context,ownerController) {
        mFloatAdOptions=getFloatAdOptions()
    }

    private fun getFloatAdOptions(): FloatAdOptions? {
        val options: AbsAdOptions? = adConfig.adOptions
        // A null options value also fails the is-check, so it yields null as well.
        return if (options !is FloatAdOptions) {
            null
        } else options
    }
}
