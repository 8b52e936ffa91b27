/*
 * Delegates entirely to the activity, asking it to reload all locked apps.
 */
package com.calculator.velrevel.applocker

class SaveLockedAppJob(
    private val activity: AppLockerActivity
) {
    fun run() {
        activity.reloadAllLockedApps()
    }
}
