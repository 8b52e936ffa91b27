package com.calculator.velrevel.browser.ui.home

import galbetor.TaskState
import com.calculator.velrevel.browser.AssertionHelper

class VideoDownloadResumeAction(
    private val choice: Boolean,
    private val fragment: HomeFragment,
    private val downloaderTask: TaskState,
    private val wifiOnly: Boolean
) {
    /**
     * Same flow as DownloadResumeAction: the choice is tracked first, then the task starts or the
     * prompt is shown.
     */
    suspend operator fun invoke() {
        AssertionHelper.trackResumeChoice(choice)
        if (choice) {
            HomeFragment.forwardDownload(
                fragment,
                downloaderTask,
                wifiOnly
            )
        } else {
            fragment.showDownloadPrompt()
        }
    }
}
