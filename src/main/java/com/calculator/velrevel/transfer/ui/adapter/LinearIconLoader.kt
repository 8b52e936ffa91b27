/*
 * Loads an APK's icon from its path and shows it in the row's preview image through
 * linearIconUpdater on the main thread.
 */
package com.calculator.velrevel.transfer.ui.adapter

import android.graphics.drawable.Drawable
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding
import galbetor.TransferUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载文件Icon更新为UI
 * @param binding ItemViewBinding
 */
internal suspend fun linearIconLoader(
    path: String,
    binding: TransferItemHistoryLinearBinding,
    placeHolderDrawable: Drawable?
) {
    val application = VelreVelApplication.getInstance()

    // Runs in the caller's coroutine context; a null result is passed on, and linearIconUpdater
    // swaps in the placeholder.
    val icon = TransferUtil.getApkIcon(application, path)
    withContext(Dispatchers.Main){
        linearIconUpdater(icon,binding,placeHolderDrawable)
    }

}
