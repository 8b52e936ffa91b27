/*
 * When executed, it calls the activity's applySearchQuery and does nothing else.
 */
package com.calculator.velrevel.applocker

class SaveLockedAppSuspend(private val activity: AppLockerActivity) {
    fun execute() {
        activity.applySearchQuery()
    }
}
