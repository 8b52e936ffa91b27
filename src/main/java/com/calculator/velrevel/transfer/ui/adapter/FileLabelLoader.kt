/*
 * Reads a file's duration text in the caller's coroutine context, stores it per file in
 * MediaInfoCache, then shows it on the item's label.
 */
package com.calculator.velrevel.transfer.ui.adapter

import galbetor.FileDeleter
import galbetor.MediaInfoCache
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showFileLabel(file: File,binding: TransferItemHistoryLinearBinding) {
    val mediaInfoCache = MediaInfoCache
    // 获取时长
    val durationText = FileDeleter.getDurationText(file)
    // 存储
    mediaInfoCache.putDuration(file, durationText)
    // Only the view write moves to the main thread.
    withContext(Dispatchers.Main) {
        binding.label.text = durationText
    }
}
