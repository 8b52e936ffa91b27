/*
 * Opens a download task's file if it exists. Files whose description is the APK MIME type get a
 * dialog instead, and other types go to the configured bridge or else to an open-with chooser. If
 * the file is missing, a dialog offers to download it again, and ResetTaskCallback handles the
 * answer for this list position.
 */
package com.renrafen.velrevel.browser.ui.download

import galbetor.FlaggedValue
import galbetor.TaskModel2
import galbetor.openFile
import com.renrafen.velrevel.browser.BrowserConfigHolder
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2FragmentDownloadMgrBinding
import com.renrafen.velrevel.browser.ui.base.BaseDialogFragment
import com.renrafen.velrevel.browser.ui.dialog.CanNotInstallApkDialog
import com.renrafen.velrevel.browser.ui.dialog.ConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenDownloadedFileAction(
    private val t: FlaggedValue<TaskModel2>,
    private val fragment: DownloadMgrFragment,
    private val binding: Browser2FragmentDownloadMgrBinding,
    private val position: Int
) {
    suspend fun run() {
        val file = t.data.file
        if (file.exists()) {
            val description = t.data.description
            if (description == "application/vnd.android.package-archive") {
                // Looks up a dialog already attached under the same tag before building a new one
                // through the factory.
                val dialog: BaseDialogFragment = fragment.childFragmentManager.findFragmentByTag("CanNotInstallApkDialog") as CanNotInstallApkDialog?
                    ?: CanNotInstallApkDialog.factory(fragment.activity)
                dialog.showIfSafe(fragment.activity, fragment.childFragmentManager, "CanNotInstallApkDialog")
            } else {
                if (BrowserConfigHolder.bridge != null) {
                    BrowserConfigHolder.bridge?.openDownloadedFile(fragment.activity, t.data)
                } else {
                    fragment.activity?.openFile(file, description, R.string.open_with)
                }
            }
        } else {
            // The file checks above can run on a background dispatcher, so the dialog is created
            // and shown on the main thread.
            withContext(Dispatchers.Main) {
                ConfirmDialog(fragment.requireActivity(),
                    R.string.download_again,
                    ResetTaskCallback(t, fragment, binding, position)
                ).show()
            }
        }
    }
}
