/*
 * Redraws the app list. When appList is visible the adapter receives all three groups; otherwise
 * the search query is re-filtered. It yields null when appLockerAdapter is null.
 */
package com.calculator.velrevel.applocker

import androidx.core.view.isVisible

class LockToggleCoroutine(
    private val activity: AppLockerActivity
) {
    suspend fun invokeSuspend(): Unit? {
        // Update the ui view
        return if (activity.binding.appList.isVisible) {
            activity.appLockerAdapter?.updateData(
                activity.recommendedApps, activity.allApps, activity.otherApps,
                false
            )
        } else {
            activity.filterApps(activity.binding.searchView.query.toString())
        }
    }
}
