/*
 * Asks AppInfoHelper for an icon matching the given string using the application context, then
 * sets the result on the item's icon view on the main thread. When no icon comes back, the
 * caller-supplied default drawable is shown instead.
 */
package com.calculator.velrevel.transfer.ui.adapter

import galbetor.AppInfoHelper
import android.graphics.drawable.Drawable
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadItemIcon(
    nativeObject: String,
    binding: TransferItemHistoryLinearBinding,
    default: Drawable,
) {

    // 加载
    val appIcon = AppInfoHelper.getAppIcon(VelreVelApplication.getContext(), nativeObject)
    withContext(Dispatchers.Main) {
        if (appIcon != null) {
            binding.icon.setImageDrawable(appIcon)
        } else {
            binding.icon.setImageDrawable(default)
        }
    }
}
