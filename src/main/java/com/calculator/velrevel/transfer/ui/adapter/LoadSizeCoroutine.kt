/*
 * Sets the row's title from version codes: it resolves the package name for pkg with the same
 * cache-then-TransferUtil lookup as loadLabel. If that package is installed, it passes both codes
 * to updateSizeText on the main dispatcher; otherwise it shows the default loading text.
 */
package com.calculator.velrevel.transfer.ui.adapter

import galbetor.PackageNameCache
import galbetor.TransferUtil
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSize(pkg: String, binding: TransferItemHistoryLinearBinding) {
    var label: String? = PackageNameCache.getPackage(pkg)
    if (label.isNullOrEmpty()) {
        label = TransferUtil.getApkPackageName(VelreVelApplication.appContext, pkg)
        if (!label.isNullOrEmpty()) {
            PackageNameCache.putPackage(pkg, label)
        }
    }
    // Compare the APK's version code with the installed package's one
    if (!label.isNullOrEmpty() && TransferUtil.isPackageInstalled(label)) {
        // A missing code becomes 0, so an unknown APK code checked against an installed 5 gives 0
        // > 5, which is false, and no upgrade text appears.
        val versionCode: Long = TransferUtil.getApkVersionCode(VelreVelApplication.appContext, pkg) ?: 0L
        val packageVersionCode: Long = TransferUtil.getPackageVersionCode(label) ?: 0L
        withContext(Dispatchers.Main) {
            updateSizeText(versionCode, packageVersionCode, binding, label)
        }
    } else {
        withContext(Dispatchers.Main) {
            setDefaultText(binding)
        }
    }
}
