package com.calculator.velrevel.applocker

class SaveLockedAppCoroutine(
    private val activity: AppLockerActivity
) {
    /**
     * Does nothing beyond calling refreshLockedApps on the activity.
     */
    suspend fun invokeSuspend() {
        activity.refreshLockedApps()
    }
}
