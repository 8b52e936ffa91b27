package com.calculator.velrevel.drive

internal class RestoreCountRef(private val receiver: DriveManager) : (Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int) {
        // Passes both values, in the same order, to updateRestoreProgress.
        receiver.updateRestoreProgress(p1, p2)
    }
}
