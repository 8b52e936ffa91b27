/*
 * Picks the title for an installed package: upgrade text when the APK's code is higher,
 * transferred text otherwise, and a hidden title for com.calculator.velrevel.
 */
package com.calculator.velrevel.transfer.ui.adapter

import android.view.View
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding

fun updateSizeText(versionCode: Long, packageVersionCode: Long, binding: TransferItemHistoryLinearBinding, label: String?) {
    // APK 12 against installed 10 shows upgrade text; 10 against 10 goes on to the label check.
    if (versionCode > packageVersionCode) {
        binding.titleText.text = VelreVelApplication.appContext.getString(R.string.upgrade_version)
    } else if (label != "com.calculator.velrevel") {
        binding.titleText.text = VelreVelApplication.appContext.getString(R.string.transferred)
    } else {
        binding.titleText.visibility = View.GONE
    }
}
