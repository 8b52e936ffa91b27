/*
 * Runs AddLinkTask for the given url and fragment on the IO dispatcher, suspending the caller
 * until it finishes.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.Coroutines
import kotlinx.coroutines.Dispatchers

internal class DialogLaunchCoroutine(
    private val url: String,
    private val fragment: HomeFragment,
) {
    suspend fun run() {
        Coroutines.withContext(Dispatchers.IO) {
            AddLinkTask(url, fragment).run()
        }
    }
}
