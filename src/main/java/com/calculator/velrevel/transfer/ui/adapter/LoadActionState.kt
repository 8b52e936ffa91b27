/*
 * Sets a history item's action button for the package resolved from packageName. It says install
 * when no name is found or that package is not installed. It says upgrade when the
 * getApkVersionCode value exceeds the getPackageVersionCode value, says open otherwise, and is
 * hidden for this app's own package. The lookups run on the caller's dispatcher, and only the view
 * updates switch to Main.
 */
package com.calculator.velrevel.transfer.ui.adapter

import android.view.View
import galbetor.ConnectivityUtil
import galbetor.PackageNameCache
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadActionState(packageName: String, binding: TransferItemHistoryLinearBinding) {
    // Cached package name first, otherwise read it from the package archive and cache it
    var wePackageName = PackageNameCache.getPackage(packageName)
    if (wePackageName.isNullOrEmpty()) {
        wePackageName = ConnectivityUtil.getApkPackageName(
            VelreVelApplication.context,
            packageName
        )
        // Only non-empty names are cached, so a failed lookup is tried again on the next call.
        if (wePackageName?.isNotEmpty() == true) {
            PackageNameCache.putPackage(packageName, wePackageName)
        }
    }
    if (wePackageName.isNullOrEmpty() || !ConnectivityUtil.isPackageInstalled(wePackageName)) {
        withContext(Dispatchers.Main) {
            binding.button.text =
                VelreVelApplication.context.getString(R.string.install)
        }
    } else {
        // A missing version counts as 0: with 5 against 3 the button says upgrade, while if both
        // are missing 0 > 0 fails and the button falls through to open or hidden.
        val localVersionCode = ConnectivityUtil.getApkVersionCode(
            VelreVelApplication.context,
            packageName,
        ) ?: 0L
        val onlineVersionCode = ConnectivityUtil.getPackageVersionCode(wePackageName) ?: 0L
        withContext(Dispatchers.Main) {
            if (localVersionCode > onlineVersionCode) {
                binding.button.text =
                    VelreVelApplication.context.getString(R.string.upgrade)
            } else if (wePackageName != "com.calculator.velrevel") {
                binding.button.text =
                    VelreVelApplication.context.getString(R.string.open)
            } else {
                binding.button.visibility = View.GONE
            }
        }
    }

}
