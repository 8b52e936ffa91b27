package com.calculator.velrevel.transfer.ui.adapter

import androidx.annotation.MainThread
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding

/**
 * 加载文件duration更新为UI
 * @param binding ItemViewBinding
 */
@MainThread
internal fun linearFileTextUpdater(
    binding: TransferItemHistoryLinearBinding,
    durationFormat: String
) {
    // Writes the formatted duration into fileExtension.
    binding.fileExtension.text = durationFormat
}
