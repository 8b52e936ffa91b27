/*
 * Computes the duration text for one file, stores it in a shared cache keyed by that file, then
 * shows it in the bound item's text view.
 */
package com.calculator.velrevel.transfer.ui.adapter

import com.calculator.velrevel.databinding.ItemTransferConnectedLinearBinding
import gallery.adapter.listener.MediaDurationCache
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.util.MediaUtils

class FileNameLoader(private val file: File,private val binding: ItemTransferConnectedLinearBinding) {

    suspend fun load() {
        val duration = MediaUtils.getVideoDurationText(file)
        MediaDurationCache.putDuration(file, duration)

        // Only the view update is switched to the main thread; the duration lookup and the cache
        // write run in the caller's coroutine context.
        withContext(Dispatchers.Main) {
            binding.seventhText.text = duration
        }
    }

}
