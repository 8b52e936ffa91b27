/*
 * Supplies a privacy dialog listener whose show and dismiss callbacks do nothing.
 */
package com.calculator.velrevel.views

import com.renrafen.lib.statistical.privacy.PrivacyManager

class NoOpPrivacyDialogListener : PrivacyManager.IPrivacyDialogListener {
    override fun onDismissed(agreeLevel: Int, refuseLevel: Int) {}
    override fun onShow() {}
}
