/*
 * Shows or hides a history item's button. It is hidden only when the package name resolved for
 * packageName is this app's own package. The name comes from PackageNameCache first and from
 * getApkPackageName second, the same way loadActionState resolves it.
 */
package com.calculator.velrevel.transfer.ui.adapter

import android.view.View
import galbetor.ConnectivityUtil
import galbetor.PackageNameCache
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadPackageState(packageName: String, binding: TransferItemHistoryLinearBinding) {
    // Cached package name first, otherwise read it from the package archive and cache it
    var wePackageName = PackageNameCache.getPackage(packageName)
    if (wePackageName.isNullOrEmpty()) {
        wePackageName = ConnectivityUtil.getApkPackageName(
            VelreVelApplication.context,
            packageName
        )
        // Null or empty results are not cached, and they leave the button visible because only an
        // exact match hides it.
        if (wePackageName?.isNotEmpty() == true) {
            PackageNameCache.putPackage(packageName, wePackageName)
        }
    }
    withContext(Dispatchers.Main) {
        if (wePackageName == "com.calculator.velrevel") {
            binding.button.visibility = View.GONE
        } else {
            binding.button.visibility = View.VISIBLE
        }
    }
}
