/*
 * Turns the dialog's yes-or-no answer into a WifiConfirmAction run in a new coroutine on the
 * Default dispatcher of the given scope, so invoke returns at once.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.DownloadTask2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class WifiWarningCallback(
    private val scope: CoroutineScope,
    private val fragment: HomeFragment,
    private val task: DownloadTask2,
    private val wifi: Boolean
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        scope.launch(Dispatchers.Default) {
            WifiConfirmAction(confirmed, fragment, task, wifi).run()
        }
    }
}
