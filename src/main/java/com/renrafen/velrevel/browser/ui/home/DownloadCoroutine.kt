/*
 * Prepares a URL download: it chooses a file name, builds a DownloadTask under the storage path,
 * records the content length and hands both to downloadVideoCoroutine.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.ContentLengthFetcher
import galbetor.DownloadTask
import galbetor.StorageUtil
import galbetor.UrlUtils
import galbetor.UrlInfoFetcher
import android.content.Context
import com.renrafen.velrevel.base.model.utils.MimeTypes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.downloadCoroutine(url: String, context: Context, fragment: HomeFragment) {
    // The URL's own file name wins; otherwise the name is the current time in milliseconds plus
    // the content type's extension, or png when none is found.
    val cachedFileName = UrlUtils.getFilename(url) ?: run {
        val urlInfo = UrlInfoFetcher.fetchInfo(url)
        val suffix = MimeTypes.getExtension(urlInfo?.contentType)
        //TODO 无法获取文件名或者文件名后缀，就给.png    后缀
        "${System.currentTimeMillis()}.${suffix ?: "png"}"
    }


    val downloadTask =
        DownloadTask.createTask(
            url,
            StorageUtil.getFilePath().absolutePath,
            cachedFileName,
            11,
            7,
            0
        )

    // A failed length fetch yields -1, which is still stored and passed on.
    val length = try {
        ContentLengthFetcher.fetchContentLength(url)
    } catch (e: Exception) {
        e.printStackTrace()
        -1L
    }
    downloadTask.timestamp = length
    // This is launched in the receiver scope, so the function returns without waiting for the
    // download work.
    launch {
        downloadVideoCoroutine(context, fragment, length, downloadTask)
    }

}
