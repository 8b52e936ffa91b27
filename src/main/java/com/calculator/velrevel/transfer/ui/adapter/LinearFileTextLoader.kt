/*
 * Reads a file's video duration text, caches it in FileInfoCache for that file, then hands it to
 * linearFileTextUpdater on the main thread.
 */
package com.calculator.velrevel.transfer.ui.adapter

import galbetor.MediaUtils
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding
import com.calculator.velrevel.soldemex.gallery.adapter.FileInfoCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 加载文件duration更新为UI
 * @param binding ItemViewBinding
 */
internal suspend fun linearFileTextLoader(
    file: File,
    binding: TransferItemHistoryLinearBinding

) {

    // This read runs in the caller's coroutine context; only the view write is switched to Main.
    val durationFormat = MediaUtils.getVideoDurationText(file)
    FileInfoCache.setDuration(file,durationFormat)
    withContext(Dispatchers.Main){
        linearFileTextUpdater(binding,durationFormat)
    }

}
