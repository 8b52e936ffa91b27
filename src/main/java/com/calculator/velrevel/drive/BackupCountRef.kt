package com.calculator.velrevel.drive

internal class BackupCountRef(private val receiver: DriveManager) : (Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int) {
        // Passes both values, in the same order, to updateBackupProgress.
        receiver.updateBackupProgress(p1, p2)
    }
}
