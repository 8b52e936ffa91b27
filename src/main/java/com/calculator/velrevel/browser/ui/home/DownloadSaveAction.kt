/*
 * Prepares a download for a URL. It picks a file name, creates a task saved under the app's files
 * directory and records the probed content length. It then hands the task to DownloadWifiAction in
 * the fragment's scope.
 */
package com.calculator.velrevel.browser.ui.home

import android.content.Context
import galbetor.HashUtils
import galbetor.TaskState
import galbetor.UrlChecker
import galbetor.UrlUtils
import galbetor.UrlInfoRepository

class DownloadSaveAction(
    private val url: String,
    private val context: Context,
    private val userAgent: String,
    private val fragment: HomeFragment
) {
    suspend operator fun invoke() {
        var filenameFromUrl = UrlUtils.getFilename(url)
        if (filenameFromUrl == null) {
            // No name in the URL: build one from the current time and the content type
            val info = UrlInfoRepository.find(url)
            val contentType = info?.getContentType()
            val extension = HashUtils.getExtension(contentType)
            // If no extension is found, png is the fallback; for example, at millis 1000 the name
            // becomes 1000.png.
            filenameFromUrl = "${System.currentTimeMillis()}.${extension ?: "png"}"
        }
        val path = context.filesDir.path
        val downloaderTask = TaskState.create(
            url, path, filenameFromUrl, 11, 7, 0, 0, null, userAgent
        )
        // A failed length probe is printed and stored as -1, so the task and the wifi check still
        // go ahead with an unknown size.
        val contentLength: Long = try {
            UrlChecker.getContentLength(url)
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
        downloaderTask.setContentLength(contentLength)
        fragment.launchInScope {
            DownloadWifiAction(context, fragment, contentLength, downloaderTask).invoke()
        }
    }
}
