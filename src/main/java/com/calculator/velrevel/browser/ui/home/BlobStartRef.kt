/*
 * Wraps HomeFragment.blobStart as a five-argument function object that forwards URL, user agent,
 * content disposition, MIME type and content length unchanged.
 */
package com.calculator.velrevel.browser.ui.home

import kotlin.jvm.functions.Function5

private class BlobStartRef(
    private val receiver: HomeFragment,
) : Function5<String, String?, String?, String?, Long, Unit> {
    override operator fun invoke(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long,
    ) {
        receiver.blobStart(url, userAgent, contentDisposition, mimeType, contentLength)
    }
}
