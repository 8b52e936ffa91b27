/*
 * Sets the row's fileExtension text to the uninstall string; linearSizeLoader calls it on Main
 * when no package name is read or the package is not installed.
 */
package com.calculator.velrevel.transfer.ui.adapter

import androidx.annotation.MainThread
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding

/**
 * 未安装或包名为空时更新按钮文字
 * @param binding ItemViewBinding
 */
@MainThread
internal fun linearEmptyTextUpdater(binding: TransferItemHistoryLinearBinding) {
    binding.fileExtension.text = VelreVelApplication.getInstance().getString(R.string.uninstall)
}
