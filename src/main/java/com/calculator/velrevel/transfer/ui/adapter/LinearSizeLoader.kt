/*
 * Labels the row's fileExtension by install state: the package name comes from FileInfoCache or,
 * on a miss, from the APK, then installed packages go to linearSizeTextUpdater and others to
 * linearEmptyTextUpdater on Main.
 */
package com.calculator.velrevel.transfer.ui.adapter

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding
import com.calculator.velrevel.soldemex.gallery.adapter.FileInfoCache
import galbetor.TransferUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 读取APK包名与版本号,按安装状态更新按钮文字
 * @param binding ItemViewBinding
 */
internal suspend fun linearSizeLoader(
    path: String,
    binding: TransferItemHistoryLinearBinding

) {

    val application = VelreVelApplication.getInstance()

    var packageName = FileInfoCache.getPackageName(path)

    // Only non-empty names are cached, so a failed read is retried next time.
    if(packageName.isNullOrEmpty()){
        packageName = TransferUtil.getApkPackageName(application,path)
        if(!packageName.isNullOrEmpty()){
            FileInfoCache.setPackageName(path,packageName)
        }
    }



    if (!packageName.isNullOrEmpty() && TransferUtil.isPackageInstalled(packageName)) {
        // Unreadable codes become 0; both 0 gives 0 > 0 false, so install, not update, is shown.
        val currentVersionCode = TransferUtil.getApkVersionCode(application, path) ?: 0L
        val packageVersionCode =
            TransferUtil.getPackageVersionCode(packageName!!) ?: 0L
        // Both branches change fileExtension on the main thread.
        withContext(Dispatchers.Main){
            linearSizeTextUpdater(binding,currentVersionCode,packageVersionCode,packageName)
        }

    } else {
        withContext(Dispatchers.Main){
            linearEmptyTextUpdater(binding)
        }
    }


}
