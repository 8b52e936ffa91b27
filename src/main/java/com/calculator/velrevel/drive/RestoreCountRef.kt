package com.calculator.velrevel.drive

internal class RestoreCountRef(private val receiver: DriveManager) : (Int, Int) -> Unit {
    override fun invoke(current: Int, total: Int) {
        // Passes both values, in the same order, to updateRestoreProgress.
        receiver.updateRestoreProgress(current, total)
    }
}
