package com.calculator.velrevel.transfer.ui.adapter

import galbetor.MediaUtils
import com.calculator.velrevel.databinding.ItemTransferConnectedLinearBinding
import com.calculator.velrevel.soldemex.gallery.adapter.FileInfoCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Loads the duration text of a linear item, caches it and shows it once available.
 */
internal suspend inline fun loadLinearItem(
    file: File,
    binding: ItemTransferConnectedLinearBinding
) {
    // 1) Get duration text and store it in the cache
    val durationText = MediaUtils.getVideoDurationText(file)
    // This runs on the caller's dispatcher, and only the text write moves to Main. The cache is
    // filled even when cancellation stops the view update.
    FileInfoCache.setDuration(file, durationText)

    // 2) On the main thread, update the TextView
    withContext(Dispatchers.Main) {
        binding.tvVideoDuration.text = durationText
    }
}
