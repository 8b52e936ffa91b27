/*
 * Prepares a download task for a url and passes it to NetworkCheckCoroutine, which decides whether
 * a data warning is needed. The file name comes from the url, or else from the content type of a
 * head fetch. The probed byte size travels with the task.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.Coroutines
import kotlinx.coroutines.CoroutineScope
import galbetor.FileNameParser
import galbetor.MediaHeadFetcher
import galbetor.UrlUtils
import galbetor.TaskEntity
import galbetor.UrlProbe
import android.content.Context

internal class DownloadFileCoroutine(
    private val url: String,
    private val context: Context,
    private val referer: String,
    private val fragment: HomeFragment,
) {
    suspend fun run(scope: CoroutineScope) {
        var displayName = UrlUtils.fileNameFromUrl(url)

        // Fallback name is the current millisecond timestamp plus an extension from the content
        // type, defaulting to png when none maps.
        if (displayName == null) {
            val info = MediaHeadFetcher.fetchMediaInfo(url)
            val contentType = info?.contentType
            val extension = FileNameParser.getExtension(contentType) ?: "png"
            displayName = "${System.currentTimeMillis()}.$extension"
        }

        val path = context.filesDir.path
        val task = TaskEntity.create(
            url,
            path,
            displayName,
            11,
            7,
            0,
            referer = referer,
        )

        // Any probe failure yields -1 so the task is still created.
        val mediaSize = try {
            UrlProbe.instance.getContentLength(url)
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }

        // duration carries the byte size here, not a time.
        task.duration = mediaSize

        // run returns right after launching, without waiting for the network check.
        Coroutines.launch(scope) {
            NetworkCheckCoroutine(context, fragment, mediaSize, task).run()
        }
    }
}
