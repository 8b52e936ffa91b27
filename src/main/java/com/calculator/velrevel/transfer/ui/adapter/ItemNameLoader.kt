/*
 * Resolves a package name for the item, taking it from MediaInfoCache first and otherwise from
 * AppInfoHelper, then shows or hides the status text on the main thread. Only non-empty lookups
 * are cached.
 */
package com.calculator.velrevel.transfer.ui.adapter

import galbetor.AppInfoHelper
import galbetor.MediaInfoCache
import android.view.View
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateItemVisibility(
    nativeObject: String,
    binding: TransferItemHistoryLinearBinding,
) {
    val mediaInfoCache = MediaInfoCache

    // 读取
    var packageName = mediaInfoCache.getPackage(nativeObject)
    // 无，获取包名并加入缓存
    if (packageName.isNullOrEmpty()) {
        packageName = AppInfoHelper.getPackageName(VelreVelApplication.getContext(), nativeObject)
        if (!packageName.isNullOrEmpty()) {
            mediaInfoCache.putPackage(nativeObject, packageName)
        }
    }
    val finalPackageName = packageName
    withContext(Dispatchers.Main) {
        // A null or empty name also differs from the app's own package, so unresolved items keep
        // the status text visible.
        if (finalPackageName != "com.calculator.velrevel") {
            binding.statusText.visibility = View.VISIBLE
        } else {
            binding.statusText.visibility = View.GONE
        }
    }
}
