/*
 * Passes the task list unchanged to the fragment's link-loading step.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.TaskEntity

internal suspend fun listRefreshCoroutine(
    fragment: HomeFragment,
    list: List<TaskEntity>
) {
    HomeFragment.forwardLoadLinks(fragment, list)

}
