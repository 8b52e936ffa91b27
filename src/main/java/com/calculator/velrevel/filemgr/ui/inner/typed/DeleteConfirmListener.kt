/*
 * Handles confirmation of a delete dialog for the selected files. On the default dispatcher it
 * hands them to the recycle manager, updates their Drive backups and logs analytics. On the main
 * thread it then removes the selected rows and resets the selection.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import galbetor.ConfirmDialog
import galbetor.DriveBackupHelper
import galbetor.FileManagerAnalytics
import galbetor.GlobalOptionStore
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.recycle.RecycleManagerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteConfirmListener(val fragment: FilemgrTypedFragment, val files: List<FileEntity>) : ConfirmDialog.Listener {

	override fun onDeleteConfirmed(deleteCloud: Boolean) {
		fragment.launchWithDefaults(
			Dispatchers.Default
		) {
			RecycleManagerHolder.Companion.getInstance().deleteFiles(
				*files.toTypedArray()
			)
			DriveBackupHelper.updateFileBackups(files, deleteCloud)
			FileManagerAnalytics.trackDelete(
				fragment.fromTag,
				"file_select"
			)
			// UI changes run on the main thread, after the background steps have finished.
			withContext(Dispatchers.Main) {
				(fragment.selectAdapter as InnerSelectFilesAdapter).removeSelectedItems()
				fragment.resetSelection()
				// The delete tip is shown only on the first delete
				val prefs = GlobalOptionStore
				// A missing key reads as true, so a fresh install counts as the first delete.
				if (prefs.getBoolean(
						"is_first_delete_option",
						true
					)
				) {
					fragment.showDeleteTip()
					prefs.putBoolean("is_first_delete_option", false)
				}
			}
		}
	}
}
