/*
 * Chooses the item's status label: it resolves the package name through the cache or
 * AppInfoHelper, then shows install, update or open depending on whether the package is installed
 * and how the file size compares with the installed size.
 */
package com.calculator.velrevel.transfer.ui.adapter

import galbetor.AppInfoHelper
import galbetor.MediaInfoCache
import android.view.View
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateSizeStatus(
    nativeObject: String,
    binding: TransferItemHistoryLinearBinding
) {
    val context = VelreVelApplication.getContext()
    val mediaInfoCache = MediaInfoCache
    // 读取
    var packageName = mediaInfoCache.getPackage(nativeObject)
    // 无，获取包名并加入缓存
    if (packageName.isNullOrEmpty()) {
        packageName = AppInfoHelper.getPackageName(context, nativeObject)
        if (!packageName.isNullOrEmpty()) {
            mediaInfoCache.putPackage(nativeObject, packageName)
        }
    }
    // Install is shown when the name stays unresolved or the package is not installed.
    if (!packageName.isNullOrEmpty() && AppInfoHelper.isInstalled(packageName)) {
        // A missing size becomes 0; for example, an unknown installed size with an 8000-byte file
        // gives update, while an unknown file size against 5000 installed gives open.
        val fileSize: Long = AppInfoHelper.getFileSize(context, nativeObject) ?: 0
        val installedSize: Long = AppInfoHelper.getInstalledSize(packageName) ?: 0
        withContext(Dispatchers.Main) {
            if (fileSize > installedSize) {
                binding.statusText.text = context.getString(R.string.transfer_update)
            } else {
                // For the app's own package the status text is hidden rather than offering to open
                // itself.
                if (packageName != "com.calculator.velrevel") {
                    binding.statusText.text = context.getString(R.string.transfer_open)
                } else {
                    binding.statusText.visibility = View.GONE
                }
            }
        }
    } else {
        withContext(Dispatchers.Main) {
            binding.statusText.text = context.getString(R.string.transfer_install)
        }
    }
}
