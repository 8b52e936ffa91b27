/*
 * Wraps each file entity in a DataHolder that is flagged as selected when the entity is in the
 * selected list. It also records in the caller's flag whether any entity's backup state matches
 * the backup-failure value. It then reads the sort direction from settings, stores it on the
 * fragment, and passes the items to MediaFragment.filterItems with the fragment's sort type.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import com.calculator.velrevel.drive.DriveManager
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.gallery.fragment.MediaFragment
import com.calculator.velrevel.setting.SortSettings
import galbetor.AdapterItem
import galbetor.DataHolder
import kotlin.jvm.internal.Ref

internal fun buildAdapterItems(
    list: List<FileEntity>,
    selected: List<FileEntity>,
    hasBackupFailure: Ref.BooleanRef,
    fragment: FilemgrTypedFragment,
): List<AdapterItem<FileEntity>> {
    val items = mutableListOf<AdapterItem<FileEntity>>()
    for (entity in list) {
        items.add(
            DataHolder(
                entity,
                selected.contains(entity),
                true
            )
        ).also {
            if (entity.backupState == DriveManager.State.BACKUP_FAIL.value()) {
                // The flag is only ever set to true here and never cleared, so the caller must
                // pass a new holder.
                hasBackupFailure.element = true
            }
        }
    }
    val sortOption =
        SortSettings.isDescending(fragment.getSortSettingKey())
    // Stored just before being read back, so the non-null assertion below holds.
    fragment.sortDescending = sortOption
    return MediaFragment.filterItems(fragment.sortType,
        fragment.sortDescending!!, items)
}
