/*
 * Resolves the package name for pkg from PackageNameCache, asks TransferUtil only on a miss, and
 * then updates the title's visibility on the main dispatcher.
 */
package com.calculator.velrevel.transfer.ui.adapter

import galbetor.PackageNameCache
import galbetor.TransferUtil
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadLabel(pkg: String, binding: TransferItemHistoryLinearBinding) {
    var label: String? = PackageNameCache.getPackage(pkg)
    if (label.isNullOrEmpty()) {
        label = TransferUtil.getApkPackageName(VelreVelApplication.appContext, pkg)
        // Null or empty results are not cached, so the next call for the same pkg repeats the
        // TransferUtil lookup.
        if (!label.isNullOrEmpty()) {
            PackageNameCache.putPackage(pkg, label)
        }
    }
    withContext(Dispatchers.Main) {
        updateVisibility(label, binding)
    }
}
