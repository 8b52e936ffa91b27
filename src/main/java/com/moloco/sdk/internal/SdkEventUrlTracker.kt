/*
 * Sends event tracking URLs through a persistent HTTP request queue, first adding the event time
 * and, when the ad instance has a render error, that error's description.
 */
package com.moloco.sdk.internal

import android.net.Uri
import com.moloco.sdk.internal.utils.UrlUtils
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RenderError
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

internal class SdkEventUrlTracker(
    private val persistentHttpRequest: PersistentHttpRequest
) : EventUrlTracker {
    /**
     * Returns true once the URL is enqueued and false if any exception is thrown while building or
     * enqueueing it; the exception is logged, not rethrown.
     */
    override fun track(url: String, time: Long, adInstance: AdInstance?): Boolean {
        return try {
            val newUrl = Uri.parse(
                buildTrackingUrl(
                    url,
                    time,
                    adInstance?.renderError
                )
            )
                .buildUpon()
                .build()
            persistentHttpRequest.enqueue(newUrl.toString())
            true
        } catch (e: Exception) {
            MolocoLogger.error("SdkEventUrlTrackerImpl", "$e")
            false
        }
    }

    private fun buildTrackingUrl(url: String, time: Long, renderError: RenderError?): String {
        var newUrl = url
        if (renderError != null) {
            // A null result from adding the error description keeps the URL as it was, so the
            // timestamp is still applied.
            newUrl = UrlUtils.withErrorDescription(newUrl, renderError.description) ?: newUrl
        }

        return UrlUtils.withTimestamp(newUrl, time)
    }

}
