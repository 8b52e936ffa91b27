/*
 * Pairs a content type, which may be null, with a content length.
 */
package com.renrafen.velrevel.browser.data

data class ContentMeta (
    val contentType:String?,
    val contentLength:Long
)
