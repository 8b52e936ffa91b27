/*
 * Builds a download task for a URL and hands it to the network check, which runs in a new
 * coroutine on the caller's scope. The file name is the key taken from the URL or, when there is
 * none, the current time in milliseconds plus an extension for the fetched content type.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.DownloadTask2
import galbetor.MimeTypeHelper
import galbetor.StorageUtil
import galbetor.UrlInspector
import galbetor.UrlNormalizer
import galbetor.VideoSizeFetcher
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DownloadStarter(
    private val url: String,
    private val context: Context,
    private val fragment: HomeFragment
) {
    suspend fun run(scope: CoroutineScope) {
        var name: String? = UrlNormalizer.extractKey(url)
        if (name == null) {
            val info = VideoSizeFetcher.fetchContentInfo(url)
            // Falls back to png when there is no content type or no known extension for it.
            val ext = MimeTypeHelper.extensionFor(info?.contentType) ?: "png"
            name = "${System.currentTimeMillis()}.$ext"
        }
        val rq = DownloadTask2.createTask(
            url,
            StorageUtil.getFilePath().absolutePath,
            name,
            11,
            7,
            0
        )
        // A failed length lookup is printed and stored as a total of -1.
        val size = try {
            UrlInspector.getContentLength(url)
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
        rq.setTotal(size)
        scope.launch {
            NetworkCheckAction(context, fragment, size, rq).run()
        }
    }
}
