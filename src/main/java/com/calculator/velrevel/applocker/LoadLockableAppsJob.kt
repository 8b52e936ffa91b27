/*
 * Completes an app-list load on the activity: it reports the time since startTime, dismisses the
 * loading view and refreshes the list. If no locked apps were saved, it fills the activity's
 * locked list from apps whose state is true.
 */
package com.calculator.velrevel.applocker

import galbetor.AppLockPreferences
import galbetor.StatisticsReporter
import com.calculator.velrevel.applocker.data.LockedBean
import android.view.View

class LoadLockableAppsJob(
    private val startTime: Long,
    private val activity: AppLockerActivity
) {
    fun run() {
        val elapsed = System.currentTimeMillis() - startTime
        StatisticsReporter.reportLoadAppsTimeFromAppLock(elapsed)
        activity.binding.loadingView.dismiss()
        
        // When the empty view is shown, the adapter gets the current data directly; otherwise
        // filtering reruns on the search box text.
        if (activity.binding.listEmptyView.visibility == View.VISIBLE) {
            activity.adapter?.updateList(activity.filteredApps, activity.allApps, activity.searchKeyword, false)
        } else {
            activity.filterApps(activity.binding.searchView.query.toString())
        }
        
        if (!AppLockPreferences.hasSavedLockedApps()) {
            val locked = ArrayList<LockedBean>()
            activity.allApps.forEach {
                if (it.getState()) {
                    locked.add(it)
                }
            }
            activity.lockedApps.addAll(locked)
            activity.updateLockedCount(activity.lockedApps.size)
        }
        
        activity.dismissLoading()
    }
}
