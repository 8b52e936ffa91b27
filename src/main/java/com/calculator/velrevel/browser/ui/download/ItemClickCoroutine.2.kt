package com.calculator.velrevel.browser.ui.download

import galbetor.BrowserPrefs

import galbetor.BrowserAnalytics
import galbetor.ConfirmDialog
import galbetor.DownloadTask3
import galbetor.FileRepository
import galbetor.FlaggedValue
import galbetor.MediaViewer
import galbetor.openFileEntity
import androidx.appcompat.app.AppCompatActivity
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.BrowserFragmentDownloadMgrBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The file lookup runs on the caller's dispatcher. Only the dialogs and viewers switch to Main.
 */
suspend fun DownloadMgrFragment.itemClickCoroutine(flagValue: FlaggedValue<DownloadTask3>,binding: BrowserFragmentDownloadMgrBinding, pos: Int){
    val dstFile = FileRepository.instance.getFile(flagValue.data.hideFileId)
    withContext(Dispatchers.Main){
        if(dstFile != null){
            BrowserPrefs.BrowserFlagPrefs().putBoolean("showDownloadStartOrDownloadClickAD",true)
            // Missing arguments count as false, so they get the from-browser value.
            var openFrom = if(arguments?.getBoolean("level_one_page",false) == true) BrowserAnalytics.Param.VALUE_DOWNLOAD_MANAGER else BrowserAnalytics.Param.VALUE_DOWNLOAD_MANAGER_FROM_BROWSER
            (activity as AppCompatActivity?)?.let { ctx->
                when(flagValue.data.fileType){
                    // Type 11 goes to the deletable image viewer, 12 to the video viewer, and
                    // anything else goes by MIME type.
                    11 ->{
                        MediaViewer.instance.viewImage(ctx, mutableListOf(dstFile), canDelete = true, from = 1004, openFrom = openFrom).show()
                    }
                    12 ->{
                        MediaViewer.instance.viewVideo(ctx, mutableListOf(dstFile), openFrom, true)
                    }
                    else-> if(flagValue.data.mimeType == "application/vnd.android.package-archive"){
                        // Package archives are unhidden instead of opened directly.
                        unhideHelper.unhide(ctx,childFragmentManager, listOf(dstFile), true)
                    }else{
                        openFileEntity(ctx,dstFile,R.string.velrevel_covert_file_open_no_application)
                    }
                }
            }
        }else{
            context?.let {
                ConfirmDialog(it, R.string.velrevel_download_file_notFound) { confirmed->
                    if(confirmed){
                        // The task is reset and its row redrawn only when the user confirms.
                        // Dismissing leaves the item unchanged.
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
