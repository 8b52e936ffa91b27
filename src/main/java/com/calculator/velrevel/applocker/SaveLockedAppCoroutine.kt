package com.calculator.velrevel.applocker

class SaveLockedAppCoroutine(
    private val activity: AppLockerActivity
) {
    /**
     * Does nothing beyond calling onLockedAppsUpdated on the activity.
     */
    suspend fun invokeSuspend() {
        activity.onLockedAppsUpdated()
    }
}
