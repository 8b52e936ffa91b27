/*
 * Finishes the app-list load. It reports the time elapsed since startTime, hides the loading view
 * and refreshes whichever list is showing. If no locked-app set has been saved, it seeds
 * lockedApps from allApps, then calls onAppListLoaded.
 */
package com.calculator.velrevel.applocker

import galbetor.AppItem
import galbetor.AppLockConfig
import galbetor.Statistics
import androidx.core.view.isVisible

class AppListLoader(
    private val startTime: Long,
    private val activity: AppLockerActivity
) {
    suspend fun invokeSuspend() {
        val elapsedTime = System.currentTimeMillis() - startTime
        Statistics.reportAppLockLoadTime(elapsedTime)
        activity.binding.loadingView.hideLoading()

        // When appList is shown, the adapter gets all three groups unfiltered. Otherwise the
        // current searchView query is reapplied through filterApps, so the visible results stay
        // filtered.
        if (activity.binding.appList.isVisible) {
            activity.appLockerAdapter?.updateData(
                activity.recommendedApps,
                activity.allApps,
                activity.otherApps,
                false
            )
        } else {
            activity.filterApps(activity.binding.searchView.query.toString())
        }

        // Only apps whose state is true are added. For example, if 3 of 10 are true, 3 are
        // appended and the count shown is the total lockedApps size.
        if (!AppLockConfig.isLockedAppsSaved()) {
            val activityList = mutableListOf<AppItem>()
            activity.allApps.forEach { appItem ->
                if (appItem.state) {
                    activityList.add(appItem)
                }
            }
            activity.lockedApps.addAll(activityList)
            activity.updateLockedCount(activity.lockedApps.size)
        }

        activity.onAppListLoaded()
    }
}
