/*
 * Puts the loading-app-info string into a row's title; loadSize uses it when the package name is
 * unknown or not installed.
 */
package com.calculator.velrevel.transfer.ui.adapter

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding

fun setDefaultText(binding: TransferItemHistoryLinearBinding) {
    binding.titleText.text = VelreVelApplication.appContext.getString(R.string.loading_app_info)
}
