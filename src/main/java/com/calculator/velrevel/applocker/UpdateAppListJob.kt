/*
 * Has the activity reload all locked apps, which is its only action.
 */
package com.calculator.velrevel.applocker

class UpdateAppListJob(
    private val activity: AppLockerActivity
) {
    fun run() {
        activity.reloadAllLockedApps()
    }
}
