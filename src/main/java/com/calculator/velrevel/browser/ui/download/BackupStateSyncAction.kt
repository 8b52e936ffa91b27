/*
 * Copies backup details from stored file records onto each task with status 8 and derives two
 * flags from those records. It then passes the list and both flags to DeleteConfirmAction inside
 * Coroutines.withContext.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.AnimationCurves
import galbetor.Coroutines
import galbetor.FileOperations
import galbetor.TaskModel

/**
 * 批量删除前同步备份状态
 */
internal class BackupStateSyncAction(
    private val list: List<TaskModel>,
    private val activity: androidx.fragment.app.FragmentActivity,
    private val fragment: DownloadMgrFragment,
) {
    suspend fun invoke() {
        // Starts true and turns false once any matched file has recycleTime 0; for example,
        // recycle times 5 and 0 leave it false.
        val recycleFlag = kotlin.jvm.internal.Ref.BooleanRef()
        recycleFlag.element = true
        // Starts false and turns true once any matched file has a non-null backupDriveId.
        val hasBackupFlag = kotlin.jvm.internal.Ref.BooleanRef()

        list.forEach { task ->
            if (task.status == 8) {
                val file = FileOperations.getInstance().getFile(task.hideFileId)
                // Tasks with no stored file keep their fields and leave both flags unchanged.
                if (file != null) {
                    task.sortOrder = file.backupState
                    task.extra = file.backupDriveId ?: ""
                    if (recycleFlag.element && file.recycleTime == 0L) {
                        recycleFlag.element = false
                    }
                    if (file.backupDriveId != null) {
                        hasBackupFlag.element = true
                    }
                }
            }
        }
        Coroutines.withContext(AnimationCurves.getSpringCurve()) {
            DeleteConfirmAction(activity, recycleFlag, fragment, list, hasBackupFlag).invoke()
        }
    }
}
