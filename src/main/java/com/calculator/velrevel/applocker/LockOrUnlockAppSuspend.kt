/*
 * Refreshes the app list after a lock change. When the list view is visible, the adapter gets the
 * activity's locked, recommended and unlocked lists directly; otherwise the current search query
 * is filtered again.
 */
package com.calculator.velrevel.applocker

import androidx.core.view.isVisible

class LockOrUnlockAppSuspend(private val activity: AppLockerActivity) {
    fun execute() {
        if (AppLockerActivity.getBinding(activity).appListView.isVisible) {
            AppLockerActivity.getAdapter(activity)?.updateLists(
                AppLockerActivity.getLockedApps(activity),
                AppLockerActivity.getRecommendedApps(activity),
                AppLockerActivity.getUnlockedApps(activity),
                false
            )
        } else {
            AppLockerActivity.triggerFilterApps(activity, AppLockerActivity.getBinding(activity).searchView.query.toString())
        }
    }
}
