/*
 * Runs AddLinkFetchCoroutine on the default dispatcher rather than the caller's, covering its
 * fetch and database work.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DispatcherHolder
import kotlinx.coroutines.withContext

internal suspend fun HomeFragment.AddLinkLaunchCoroutine(url: String, fragment: HomeFragment) {
    withContext(DispatcherHolder.getDefaultDispatcher()) {
        AddLinkFetchCoroutine(url, fragment)
    }
}
