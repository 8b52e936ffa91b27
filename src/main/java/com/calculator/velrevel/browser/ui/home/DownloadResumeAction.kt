package com.calculator.velrevel.browser.ui.home

import galbetor.TaskState
import com.calculator.velrevel.browser.AssertionHelper

class DownloadResumeAction(
    private val choice: Boolean,
    private val fragment: HomeFragment,
    private val downloaderTask: TaskState,
    private val wifiOnly: Boolean
) {
    suspend operator fun invoke() {
        // The choice is tracked before branching, so both answers are counted.
        AssertionHelper.trackResumeChoice(choice)
        if (choice) {
            HomeFragment.forwardDownload(fragment, downloaderTask, wifiOnly)
        } else {
            // Declining does not start the task.
            fragment.showDownloadPrompt()
        }
    }
}
