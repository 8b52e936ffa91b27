/*
 * Shows the download-on-cellular confirmation for a record passed in by the wifi check. The title,
 * message and button resources are the same as the video dialog's. The answer is handled by a
 * lambda bound to this scope, the fragment, the record and the flag.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.ConfirmDialog
import galbetor.CoroutineScopeHolder
import galbetor.TaskEntity
import android.content.Context
import com.calculator.velrevel.R

internal suspend fun CoroutineScopeHolder.WifiConfirmDialogCoroutine(
    context: Context,
    title: String,
    homeFragment: HomeFragment, fileRecord: TaskEntity, wifiOnly: Boolean
) {
    val callback: (Boolean) -> Unit = PermissionResultLambda(
        scope = this,
        homeFragment = homeFragment,
        fileRecord = fileRecord,
        wifiOnly = wifiOnly
    )

    ConfirmDialog(
        context = context,
        titleResId = R.string.confirm_download_on_cellular,
        display = title,
        messageResId = R.string.download,
        yesNoResId = R.string.yes,
        callback = callback
    ).show()
}
