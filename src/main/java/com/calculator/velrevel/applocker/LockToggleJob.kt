/*
 * Refreshes the app list with a direct adapter update when the empty view shows, otherwise by
 * refiltering; returns null only if that adapter is null.
 */
package com.calculator.velrevel.applocker

import android.view.View

class LockToggleJob(
    private val activity: AppLockerActivity
) {
    fun run(): Unit? {
        return if (activity.binding.listEmptyView.visibility == View.VISIBLE) {
            activity.adapter?.updateList(activity.filteredApps, activity.allApps, activity.searchKeyword, false)
        } else {
            activity.filterApps(activity.binding.searchView.query.toString())
            Unit
        }
    }
}
