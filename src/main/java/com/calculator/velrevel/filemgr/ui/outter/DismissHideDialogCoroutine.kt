/*
 * Starts the hide dialog's animation, if a dialog exists, then dismisses the dialog.
 */
package com.calculator.velrevel.filemgr.ui.outter

internal class DismissHideDialogCoroutine(private val fragment: FromMediaFragment) {
    fun run() {
        fragment.hideDialog?.startAnimation()
        fragment.dismissHideDialog()
    }
}
