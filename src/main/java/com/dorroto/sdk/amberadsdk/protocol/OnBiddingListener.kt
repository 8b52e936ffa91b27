/*
 * Callback that receives the ad controller after a bid succeeds.
 */
package com.dorroto.sdk.amberadsdk.protocol

import com.dorroto.sdk.amberadsdk.ad.controller.IAdController

interface OnBiddingListener {
    fun onSuccess(controller: IAdController?)
}
