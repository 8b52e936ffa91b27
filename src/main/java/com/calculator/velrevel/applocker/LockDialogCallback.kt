/*
 * On confirm, enables or disables the lock through the activity's view model depending on enable,
 * then notifies the activity; closing only notifies the activity.
 */
package com.calculator.velrevel.applocker

import com.calculator.velrevel.applocker.dialog.LockDialog

class LockDialogCallback(
    private val enable: Boolean,
    private val activity: AppLockerActivity
) : LockDialog.LockDialogListener {

    override fun onConfirm() {
        if (enable) {
            activity.getViewModel().enableLock()
            activity.onLockEnabled()
        } else {
            activity.getViewModel().disableLock()
            activity.onLockDisabled()
        }
    }

    override fun onClose() {
        activity.onDialogClosed()
    }
}
