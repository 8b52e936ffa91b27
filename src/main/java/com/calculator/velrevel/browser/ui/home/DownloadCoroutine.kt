/*
 * Builds a download record for a URL, measures its size and hands the record on to the wifi check.
 * The filename comes from the URL, or else from the current time plus an extension taken from the
 * HEAD content type. The size lookup finishes before the record's total is set. The check then
 * runs in a coroutine launched on this holder's scope.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.CoroutineScopeHolder
import galbetor.FileRecord
import galbetor.MimeTypes
import galbetor.ResourceHeadCache
import galbetor.UrlChecker
import galbetor.UrlUtils
import android.content.Context
import kotlinx.coroutines.launch

internal suspend fun CoroutineScopeHolder.DownloadCoroutine(
    finalUrl: String,
    context: Context,
    title: String,
    homeFragment: HomeFragment
) {
    val filename = UrlUtils.getFilename(finalUrl) ?: run {
        // Uses png when the HEAD lookup returns nothing or its content type maps to no extension.
        val extension = MimeTypes.getExtension(ResourceHeadCache.fetchHeadInfo(finalUrl)?.contentType) ?: "png"
        "${System.currentTimeMillis()}.$extension"
    }

    // The total starts at 0 and is replaced once the size lookup below returns.
    val fileRecord = FileRecord.createTask(
        url = finalUrl,
        savePath = context.filesDir.path,
        name = filename,
        downloaderType = 11,
        type = 7,
        total = 0,
        description = title
    )

    // Get file size
    val totalBytes = try {
        // If this lookup throws, the size becomes -1, and that value is stored on the record and
        // formatted into the dialog title.
        UrlChecker.contentLength(finalUrl)
    } catch (e: Exception) {
        e.printStackTrace()
        -1L
    }

    fileRecord.total = totalBytes


    launch { DownloadWifiCheckCoroutine(context, homeFragment, totalBytes, fileRecord) }

}
