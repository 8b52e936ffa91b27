/*
 * Applies a rename chosen in a dialog. On the default dispatcher it renames the Drive backup,
 * updates the stored file and logs analytics. It then locates the entity's row in the select
 * adapter, refreshes that row on the main thread and resets the selection.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import galbetor.DriveBackupHelper
import galbetor.FileManagerAnalytics
import galbetor.FileRepository
import androidx.fragment.app.DialogFragment
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RenameDialogCallback(val fragment: FilemgrTypedFragment, val entity: FileEntity) : (String, DialogFragment) -> Unit {

	override fun invoke(newName: String, dialog: DialogFragment) {
		onConfirm(newName, dialog)
	}

	fun onConfirm(newName: String, dialog: DialogFragment) {
		fragment.launchWithDefaults(
			Dispatchers.Default
		) {
			DriveBackupHelper.renameFileBackup(
				entity,
				newName
			)
			FileRepository.getInstance().updateFile(entity, newName)
			FileManagerAnalytics.trackRename(
				fragment.fromTag,
				"file_select"
			)
			// Find the renamed entry so only its row gets refreshed
			var index = -1
			(fragment.selectAdapter as InnerSelectFilesAdapter).items.forEachIndexed { i, flagged ->
				if (flagged.data == entity) {
					// The loop has no break, so with duplicate matches the last index wins; -1
					// means no row matched.
					index = i
				}
			}
			withContext(Dispatchers.Main) {
				if (index != -1) {
					(fragment.selectAdapter as InnerSelectFilesAdapter).notifyItemChanged(index)
				}
			}
			// The selection is reset even when no row was found to refresh.
			withContext(Dispatchers.Main) {
				fragment.resetSelection()
			}
		}
	}
}
