package com.calculator.velrevel.drive

internal class BackupCountRef(private val receiver: DriveManager) : (Int, Int) -> Unit {
    override fun invoke(current: Int, total: Int) {
        // Passes both values, in the same order, to updateBackupProgress.
        receiver.updateBackupProgress(current, total)
    }
}
