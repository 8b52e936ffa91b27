/*
 * Turns the Boolean answer for a video resume prompt into a coroutine, launching a
 * VideoDownloadResumeAction in the fragment's scope on Dispatchers.IO.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.TaskEntity
import kotlinx.coroutines.Dispatchers

class VideoDownloadResumeCallback(
    private val fragment: HomeFragment,
    private val downloaderTask: TaskEntity,
    private val wifiOnly: Boolean,
) : (Boolean) -> Unit {

    override fun invoke(choice: Boolean) {
        fragment.launchInScope(Dispatchers.IO) {
            VideoDownloadResumeAction(choice, fragment, downloaderTask, wifiOnly).invoke()
        }
    }

}
