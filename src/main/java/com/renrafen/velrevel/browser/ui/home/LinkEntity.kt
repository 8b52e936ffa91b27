package com.renrafen.velrevel.browser.ui.home

import androidx.lifecycle.MutableLiveData
import galbetor.DownloadVideo
import galbetor.UrlUtils

/** A resource found for an address typed into the home's add dialog: the page or the media file it names. */
data class LinkEntity(val url: String, val title: String?, val favicon: String?, val content_type: Int) {
    /** The downloader's file type for it (12, a video, for media). */
    fun getAppContentType(): Int = content_type

    fun toDownloadVideo() = DownloadVideo(
        title ?: UrlUtils.titleOf(url), url, MutableLiveData(), MutableLiveData(), "", "", false, "", MutableLiveData()
    )
}
