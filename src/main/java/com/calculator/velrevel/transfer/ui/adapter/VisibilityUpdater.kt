/*
 * Makes the row's title visible for any label except com.calculator.velrevel, null included, and
 * hides it for that one; its text is left unchanged.
 */
package com.calculator.velrevel.transfer.ui.adapter

import android.view.View
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding

fun updateVisibility(label: String?, binding: TransferItemHistoryLinearBinding) {
    if (label != "com.calculator.velrevel") {
        binding.titleText.visibility = View.VISIBLE
    } else {
        binding.titleText.visibility = View.GONE
    }
}
