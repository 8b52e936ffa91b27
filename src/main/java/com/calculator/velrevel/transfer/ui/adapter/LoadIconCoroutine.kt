/*
 * Fetches the icon for pkg through TransferUtil on whatever dispatcher the caller runs on, then
 * switches to the main dispatcher so that setIcon can change the row's views.
 */
package com.calculator.velrevel.transfer.ui.adapter

import galbetor.TransferUtil
import android.graphics.drawable.Drawable
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadIcon(pkg: String, binding: TransferItemHistoryLinearBinding, fallbackDrawable: Drawable?) {
    val drawable: Drawable? = TransferUtil.getApkIcon(VelreVelApplication.appContext, pkg)
    withContext(Dispatchers.Main) {
        // A null drawable is replaced by fallbackDrawable inside setIcon.
        setIcon(drawable, binding, fallbackDrawable)
    }
}
