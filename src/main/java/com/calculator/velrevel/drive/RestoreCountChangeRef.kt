/*
 * Function object forwarding each (done, total) restore count unchanged to
 * DriveManager.updateRestoreProgress.
 */
package com.calculator.velrevel.drive

/**
 * 恢复数量变化回调，转发到 [DriveManager.updateRestoreProgress]。
 */
class RestoreCountChangeRef : (Int, Int) -> Unit {
    override fun invoke(done: Int, total: Int) {
        DriveManager.updateRestoreProgress(done, total)
    }
}
