/*
 * Function object forwarding each (done, total) backup count unchanged to
 * DriveManager.updateBackupProgress.
 */
package com.calculator.velrevel.drive

/**
 * 备份数量变化回调，转发到 [DriveManager.updateBackupProgress]。
 */
class BackupCountChangeRef : (Int, Int) -> Unit {
    override fun invoke(done: Int, total: Int) {
        DriveManager.updateBackupProgress(done, total)
    }
}
