/*
 * Resolves an APK's package name, from FileInfoCache or by reading the file on a miss, and passes
 * it, possibly null or empty, to linearVisibilityUpdater on Main.
 */
package com.calculator.velrevel.transfer.ui.adapter

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding
import com.calculator.velrevel.soldemex.gallery.adapter.FileInfoCache
import galbetor.TransferUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 读取APK包名(先查缓存)并更新按钮可见性
 * @param binding ItemViewBinding
 */
internal suspend fun linearThumbnailLoader(
    path: String,
    binding: TransferItemHistoryLinearBinding
) {
    val application = VelreVelApplication.getInstance()

    var packageName = FileInfoCache.getPackageName(path)

    // Empty cached names count as misses, and only non-empty results are stored, so failed reads
    // repeat.
    if(packageName.isNullOrEmpty()){
        packageName = TransferUtil.getApkPackageName(application,path)
        if(!packageName.isNullOrEmpty()){
            FileInfoCache.setPackageName(path,packageName)
        }
    }


    withContext(Dispatchers.Main){
        linearVisibilityUpdater(binding,packageName)
    }



}
