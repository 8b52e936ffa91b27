/*
 * Handles the outcome of a permission request without reading the result's contents. It reports a
 * notification-granted event when that permission is now held, and it always triggers saving
 * changes.
 */
package com.calculator.velrevel.applocker

import galbetor.PermissionHelper
import galbetor.UnaryFunction
import app.arch.permissions.PermissionResult

class PermissionResultHandler(private val activity: AppLockerActivity) : UnaryFunction {
    private fun onPermissionResult(result: PermissionResult) {
        if (PermissionHelper.hasNotificationPermission(AppLockerActivity.getActivity(activity))) {
            AppLockerActivity.getAnalytics(activity).reportEvent("applock_permission_noti_granted", AppLockerActivity.getPermissionSource(activity))
        }
        AppLockerActivity.triggerSaveChanges(activity)
    }

    override operator fun invoke(p1: Any?) {
        // The cast throws ClassCastException if the argument is not a PermissionResult.
        onPermissionResult(p1 as PermissionResult)
    }
}
