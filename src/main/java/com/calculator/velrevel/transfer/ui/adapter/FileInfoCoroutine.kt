/*
 * Formats the file's duration, stores it in the shared media cache, then writes it to the row's
 * duration text on the main dispatcher.
 */
package com.calculator.velrevel.transfer.ui.adapter

import galbetor.DispatcherProvider
import galbetor.MediaInfoCache
import galbetor.formatDuration
import com.calculator.velrevel.databinding.ItemTransferConnectedLinearBinding
import java.io.File
import kotlinx.coroutines.withContext

suspend fun loadFileInfo(itemFile: File, binding: ItemTransferConnectedLinearBinding) {
    val duration = itemFile.formatDuration()
    MediaInfoCache.instance.putDuration(itemFile, duration)
    // Only the view update switches to the main dispatcher; formatting and caching above run in
    // the caller's coroutine context.
    withContext(DispatcherProvider.main()) {
        binding.tvDuration.text = duration
    }
}
