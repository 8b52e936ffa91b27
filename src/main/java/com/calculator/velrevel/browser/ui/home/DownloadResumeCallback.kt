/*
 * Turns the dialog's Boolean answer into a coroutine: each answer launches a DownloadResumeAction
 * in the fragment's scope on Dispatchers.IO, keeping reporting and task start off the main thread.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.TaskEntity
import kotlinx.coroutines.Dispatchers

class DownloadResumeCallback(
    private val fragment: HomeFragment,
    private val downloaderTask: TaskEntity,
    private val wifiOnly: Boolean,
) : (Boolean) -> Unit {
    override fun invoke(choice: Boolean) {
        fragment.launchInScope(Dispatchers.IO) {
            DownloadResumeAction(choice, fragment, downloaderTask, wifiOnly).invoke()
        }
    }
}
