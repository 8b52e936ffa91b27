/*
 * Shows the download-on-cellular confirmation for a video record. The formatted size appears as
 * the display text. The answer goes back through a callback bound to this same scope, so the start
 * coroutine is launched on the scope that showed the dialog.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.ConfirmDialog
import galbetor.CoroutineScopeHolder
import galbetor.FileRecord
import android.content.Context
import com.calculator.velrevel.R

internal suspend fun CoroutineScopeHolder.VideoConfirmDialogCoroutine(
    context: Context,
    title: String,
    homeFragment: HomeFragment, fileRecord: FileRecord, wifiOnly: Boolean
) {

    val callback: (Boolean) -> Unit =
        VideoConfirmCallback(scope = this, homeFragment = homeFragment, fileRecord = fileRecord, wifiOnly = wifiOnly)

    ConfirmDialog(
        context = context,
        titleResId = R.string.confirm_download_on_cellular,
        display = title,
        messageResId = R.string.download,
        yesNoResId = R.string.yes,
        callback = callback
    ).show()


}
