/*
 * Relays interstitial show events to a Unity show callback, reducing each ad to its ad unit id.
 * Posting to the handler makes the callback run on that handler's thread, in posting order, rather
 * than on the thread that reported the event. The companion helpers do the actual forwarding, and
 * JvmStatic exposes them as static methods.
 */
package com.moloco.sdk.internal.unity_bridge.internal

import android.os.Handler
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

/**
 * An implementation of the [InterstitialAdShowListener].
 * Forwards each event to the [MolocoUnityShowCallback] by posting it on the given handler.
 */
class `a$b`(
    private val handler: Handler,
    private val callback: MolocoUnityShowCallback,
) : InterstitialAdShowListener {

    override fun onAdClicked(molocoAd: MolocoAd) {
        handler.post {
            a(callback, molocoAd)
        }
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        handler.post {
            b(callback, molocoAd)
        }
    }

    /**
     * Failure is the only event that passes extra detail: the text from the error's toString is
     * sent along with the ad unit id.
     */
    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        handler.post {
            a(callback, molocoAdError)
        }
    }

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        handler.post {
            c(callback, molocoAd)
        }
    }

    /**
     * The two overloads of a are chosen by argument type: a MolocoAd means a click, and a
     * MolocoAdError means a show failure.
     */
    companion object {
        @JvmStatic
        fun a(callback: MolocoUnityShowCallback, ad: MolocoAd) {
            callback.onAdClicked(ad.adUnitId)
        }

        @JvmStatic
        fun a(callback: MolocoUnityShowCallback, e: MolocoAdError) {
            callback.onAdShowFailed(e.adUnitId, e.toString())
        }

        @JvmStatic
        fun b(callback: MolocoUnityShowCallback, ad: MolocoAd) {
            callback.onAdHidden(ad.adUnitId)
        }

        @JvmStatic
        fun c(callback: MolocoUnityShowCallback, ad: MolocoAd) {
            callback.onAdShowSuccess(ad.adUnitId)
        }
    }
}
