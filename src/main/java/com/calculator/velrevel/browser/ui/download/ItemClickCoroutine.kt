/*
 * Two suspend extensions on DownloadMgrFragment respond to taps on download list items. The first
 * checks the task's status, network availability and the wifi-only preference, then cancels,
 * removes, asks for confirmation or calls handleDownloadTask. The second looks up the task's
 * stored file and opens it by file type or mime type, or offers to reset the task when no file is
 * found. Both move dialog, toast and viewer work onto Dispatchers.Main.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.BrowserAnalytics
import galbetor.ConfirmDialog
import kotlinx.coroutines.CoroutineScope
import galbetor.DownloadManager3
import galbetor.DownloadTask3
import galbetor.FileUtils
import galbetor.FlaggedValue
import galbetor.ImageUtils2
import galbetor.NetworkUtils
import com.renrafen.lib.net.NetUtil
import com.calculator.velrevel.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import galbetor.BrowserPrefs
import galbetor.FileRepository
import galbetor.MediaViewer
import galbetor.openFileEntity
import androidx.appcompat.app.AppCompatActivity
import com.calculator.velrevel.databinding.BrowserFragmentDownloadMgrBinding

suspend fun DownloadMgrFragment.itemClickCoroutine(item: FlaggedValue<DownloadTask3>) {
    // Waits 200 ms before reading the task's status.
    delay(200)
    // A status of 1 or 2 only cancels the task with code 3, skipping the network and preference
    // checks.
    if (item.data.status in 1..2) {
        DownloadManager3.cancelTask(item.data.id, 3)
        return
    }

    // A detached fragment has a null context, so the tap is dropped silently.
    val context = context ?: return
    if (!NetUtil.hasNetWork(context)) {
        withContext(Dispatchers.Main) {
            DownloadManager3.getInstance()?.downloadCore?.removeTask(
                item.data,
                5,
                4
            )
            FileUtils.showToast(R.string.no_network)
        }
        return
    }

    val prefs = DownloadManager3.getInstance()?.prefs
    // A missing DownloadManager3 instance or prefs counts as wifiOnly false, so no alert is shown.
    val wifiOnly = prefs?.wifiOnly ?: false
    // Both conditions are required; network type 1 with wifiOnly false goes straight to
    // handleDownloadTask.
    val needAlert = (NetworkUtils.getNetworkType(context) == 1) && wifiOnly

    if (needAlert) {
        // The hint shows the remaining size, total minus progress; for example, 1000 and 400 give
        // 600 before formatting.
        val message = getString(
            R.string.download_alert_hint,
            ImageUtils2.formatFileSize(context, (item.data.total - item.data.progress))
        )
        withContext(Dispatchers.Main) {
            val confirmDialog = ConfirmDialog(
                context,
                R.string.download_alert_title,
                message,
                R.string.download_continue,
                R.string.cancel
            ) { isDownload ->
                CoroutineScope(Dispatchers.IO).launch {
                    // The callback runs in a new IO scope that is not tied to the fragment, so it
                    // keeps running after the dialog closes.
                    BrowserAnalytics.INSTANCE.logDownloadDataWarning(isDownload)
                    if (isDownload) {
                        handleDownloadTask(item, wifiOnly)
                    } else {
                        DownloadManager3.cancelTask(item.data.id, 7)
                    }
                }
            }
            confirmDialog.show()
        }
    } else {
        handleDownloadTask(item, wifiOnly)
    }
}

suspend fun DownloadMgrFragment.itemClickCoroutine(flagValue: FlaggedValue<DownloadTask3>,binding: BrowserFragmentDownloadMgrBinding, pos: Int){
    // The lookup by hideFileId runs before the switch to the main thread.
    val dstFile = FileRepository.instance.getFile(flagValue.data.hideFileId)
    withContext(Dispatchers.Main){
        if(dstFile != null){
            BrowserPrefs.BrowserFlagPrefs().putBoolean("showDownloadStartOrDownloadClickAD",true)
            // Only a true level_one_page argument selects the manager value; missing arguments
            // give the from-browser value.
            var openFrom = if(arguments?.getBoolean("level_one_page",false) == true) BrowserAnalytics.Param.VALUE_DOWNLOAD_MANAGER else BrowserAnalytics.Param.VALUE_DOWNLOAD_MANAGER_FROM_BROWSER
            (activity as AppCompatActivity?)?.let { ctx->
                when(flagValue.data.fileType){
                    // fileType 11 opens the image viewer with deletion allowed, 12 opens the video
                    // viewer, and other types branch on mime type.
                    11 ->{
                        MediaViewer.instance.viewImage(ctx, mutableListOf(dstFile), canDelete = true, from = 1004, openFrom = openFrom).show()
                    }
                    12 ->{
                        MediaViewer.instance.viewVideo(ctx, mutableListOf(dstFile), openFrom, true)
                    }
                    else-> if(flagValue.data.mimeType == "application/vnd.android.package-archive"){
                        // APK files go through unhideHelper instead of openFileEntity.
                        unhideHelper.unhide(ctx,childFragmentManager, listOf(dstFile), true)
                    }else{
                        openFileEntity(ctx,dstFile,R.string.velrevel_covert_file_open_no_application)
                    }
                }
            }
        }else{
            // When no stored file exists, a dialog asks whether to reset the task.
            context?.let {
                ConfirmDialog(it, R.string.velrevel_download_file_notFound) { confirmed->
                    if(confirmed){
                        // On confirmation, status, action and progress are changed on the
                        // in-memory task, and then the row at pos is redrawn.
                        flagValue.data.status = 0
                        flagValue.data.action = 3
                        flagValue.data.progress = 0
                        refreshTaskItem(binding,flagValue,pos)
                    }
                }.show()
            }
        }
    }

}
