package com.calculator.velrevel.applocker

class UpdateAppListCoroutine(private val activity: AppLockerActivity) {

    /**
     * Same body as SaveLockedAppCoroutine; both end in refreshLockedApps.
     */
    suspend fun invokeSuspend() {
        activity.refreshLockedApps()
    }
}
