/*
 * Records a package change. The bean is first inserted into the locked repository, and then the
 * matching launcher entry is removed while the activity's monitor is held.
 */
package com.calculator.velrevel.applocker

import com.calculator.velrevel.applocker.data.LockedBean
import com.calculator.velrevel.applocker.data.LockedRepository

class OnPkgChangeSuspend(
    private val bean: LockedBean,
    private val activity: AppLockerActivity,
    private val pkg: String,
) {
    suspend fun execute() {
        LockedRepository.instance.insert(bean)
        // Drop the package's launcher entry from the activity's list
        synchronized(activity) {
            val toRemove = AppLockerActivity.getLauncherActivities(activity)
                ?.find { it.activityInfo.packageName == pkg }
            // Only the first entry with that package name is removed; a null list or no match
            // leaves the list unchanged.
            toRemove?.let { AppLockerActivity.getLauncherActivities(activity)?.remove(it) }
        }
    }
}
