/*
 * Holds one video source's quality, format and url, and whether it is the default.
 */
package com.calculator.velrevel.browser.video.strategy

data class PornhubMedia(
    val defaultQuality: Boolean,
    val quality: String,
    val format: String,
    val videoUrl: String
)
