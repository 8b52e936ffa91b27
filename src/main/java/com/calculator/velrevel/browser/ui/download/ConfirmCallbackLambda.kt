/*
 * Acts as a boolean callback that, when invoked, starts the delete-result notification for the
 * captured items on the IO dispatcher.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.DownloadTask2
import kotlinx.coroutines.Dispatchers

internal class ConfirmCallbackLambda(
    private val fragment: DownloadMgrFragment,
    private val delItems: MutableList<DownloadTask2>
) : (Boolean) -> Unit {
    override fun invoke(needBack: Boolean) {
        fragment.launchInScope(Dispatchers.IO) {
            notifyDeleteResultCoroutine(needBack, delItems)
        }
    }
}
