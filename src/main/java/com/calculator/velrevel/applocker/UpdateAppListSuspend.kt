/*
 * When executed, it calls the activity's applySearchQuery, the same as SaveLockedAppSuspend.
 */
package com.calculator.velrevel.applocker

class UpdateAppListSuspend(private val activity: AppLockerActivity) {
        fun execute() {
            activity.applySearchQuery()
        }
    }
