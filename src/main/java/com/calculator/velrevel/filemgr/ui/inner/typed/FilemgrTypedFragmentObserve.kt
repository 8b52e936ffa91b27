/*
 * Rebuilds the typed file list on the IO dispatcher, then hides the loading view and hands the new
 * items to the fragment. It then sets the backup banner: if any file failed to back up, the banner
 * is shown with an auth-error or generic failure message, chosen by the stored is_auth_error
 * preference. If there was no failure, the banner is hidden.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.drive.utils.DrivePreferences
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun refreshTypedList(fragment: FilemgrTypedFragment, entities: List<FileEntity>) {
    val message = "load end1....${Thread.currentThread().name}"
    var hasBackupFailure = Ref.BooleanRef()
    // The selection is captured before rebuilding, so selected files stay selected in the new
    // holders.
    val selected = fragment.getSelectAdapter().getSelectedData()

    val list = withContext(Dispatchers.IO) {
        buildAdapterItems(entities , selected , hasBackupFailure , fragment)
    }

    fragment.binding?.loadingView?.hide()
    fragment.updateList(list)

    // Set inside the IO block; reading it here is ordered after that block because withContext has
    // returned.
    if (hasBackupFailure.element){
        fragment.binding?.backupBanner?.root?.visibility = View.VISIBLE
        val msg = if (DrivePreferences.getBoolean("is_auth_error")) {
            fragment.activity?.getString(R.string.backup_auth_error)
        } else {
            fragment.activity?.getString(R.string.backup_failed)
        }
        fragment.binding?.backupBanner?.bannerText?.text = msg
    }else {
        fragment.binding?.backupBanner?.root?.visibility = View.GONE
    }

    // Checked after updateList, so an empty list hides the banner even when a failure was flagged.
    if (fragment.getSelectAdapter().getItems().isEmpty()) {
        fragment.binding?.backupBanner?.root?.visibility = View.GONE
    }
}
