/*
 * Asks the user to confirm resuming a download, using the supplied size message and passing their
 * answer to a DownloadResumeCallback.
 */
package com.calculator.velrevel.browser.ui.home

import android.content.Context
import galbetor.TaskState
import com.calculator.velrevel.browser.ui.dialog.ConfirmDialog

class DownloadDialogAction(
    private val context: Context,
    private val desc: String,
    private val fragment: HomeFragment,
    private val downloaderTask: TaskState,
    private val wifiOnly: Boolean
) {
    /**
     * DownloadWifiAction calls this under Dispatchers.Main because showing the dialog is UI work;
     * the fragment, task and wifiOnly flag are only passed through to the callback.
     */
    suspend operator fun invoke() {
        ConfirmDialog(
            context,
            titleRes = com.calculator.velrevel.browser.R.string.hide_str_download_resume_title,
            desc = desc,
            okTxt = com.calculator.velrevel.browser.R.string.hide_str_download_resume_confirm,
            noTxt = com.calculator.velrevel.browser.R.string.hide_str_download_resume_cancel,
            callback = DownloadResumeCallback(fragment, downloaderTask, wifiOnly)
        ).show()
    }
}
