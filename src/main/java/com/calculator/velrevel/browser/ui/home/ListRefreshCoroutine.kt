package com.calculator.velrevel.browser.ui.home

import galbetor.TaskState

internal suspend fun listRefreshCoroutine(
    fragment: HomeFragment,
    list: List<TaskState>
) {
    // Passes the task states straight to the fragment without switching dispatcher.
    fragment.forwardLoadLinks(list)

}
