/*
 * Shows fileExtension for any package name except this app's own, including null or empty names;
 * this app's package hides it.
 */
package com.calculator.velrevel.transfer.ui.adapter

import androidx.annotation.MainThread
import androidx.core.view.isVisible
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding

@MainThread
internal fun linearVisibilityUpdater(binding: TransferItemHistoryLinearBinding, packageName: String?) {
    if (packageName != "com.calculator.velrevel") {
        binding.fileExtension.isVisible = true
    } else {
        binding.fileExtension.isVisible = false
    }
}
