/*
 * Shows a history item's icon: the drawable from getApkIcon when it returns one, otherwise the
 * passed fallback, which may be null and then clears the image. The lookup runs on the caller's
 * dispatcher and only setImageDrawable runs on Main.
 */
package com.calculator.velrevel.transfer.ui.adapter

import android.graphics.drawable.Drawable
import galbetor.ConnectivityUtil
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadIconDrawable(
    packageName: String,
    binding: TransferItemHistoryLinearBinding,
    bitmap: Drawable?
) {
    val networkDrawable = ConnectivityUtil.getApkIcon(
        VelreVelApplication.context,
        packageName
    )

    withContext(Dispatchers.Main) {
        if (networkDrawable != null) {
            binding.previewImage.setImageDrawable(networkDrawable)
        } else {
            binding.previewImage.setImageDrawable(bitmap)
        }
    }
}
