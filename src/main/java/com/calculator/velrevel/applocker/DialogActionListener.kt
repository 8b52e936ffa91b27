/*
 * Routes PermissionDialog callbacks to the activity. On confirm, isLock chooses between the lock
 * and top permission click events and settings screens. On close, the activity is always notified.
 */
package com.calculator.velrevel.applocker

import com.calculator.velrevel.applocker.dialog.PermissionDialog

class DialogActionListener(
    private val isLock: Boolean,
    private val activity: AppLockerActivity
) : PermissionDialog.Listener {

    override fun onConfirm() {
        if (isLock) {
            activity.eventTracker.logPermissionClick()
            activity.openPermissionSettings()
        } else {
            activity.eventTracker.logPermissionTopClick()
            activity.openTopPermissionSettings()
        }
    }

    override fun onClose() {
        activity.onPermissionDialogClosed()
    }
}
