/*
 * Passes the tab entity list, nulls included, straight to the fragment's link loading.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.TaskEntity

internal suspend fun updateTabsTask(fragment: HomeFragment, list: List<TaskEntity?>) {
    HomeFragment.forwardLoadLinks(fragment, list)
}
