/*
 * Chooses the button text from the APK's version code against the installed one: higher shows
 * update, otherwise install, and this app's own package hides the label.
 */
package com.calculator.velrevel.transfer.ui.adapter

import androidx.annotation.MainThread
import androidx.core.view.isVisible
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding

/**
 * 根据版本号更新按钮文字(更新/安装),本应用则隐藏
 * @param binding ItemViewBinding
 */
@MainThread
internal fun linearSizeTextUpdater(
    binding: TransferItemHistoryLinearBinding,
    currentVersionCode: Long,
    packageVersionCode: Long,
    packageName: String?,
) {

    // For example APK 12 over installed 10 shows update; 10 against 10 falls through.
    if (currentVersionCode > packageVersionCode) {
        binding.fileExtension.text = VelreVelApplication.getInstance().getString(R.string.d_update)
    } else {
        if (packageName != "com.calculator.velrevel") {
            binding.fileExtension.text = VelreVelApplication.getInstance().getString(R.string.install)
        } else {
            binding.fileExtension.isVisible = false
        }
    }


}
