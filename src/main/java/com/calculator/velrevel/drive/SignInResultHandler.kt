package com.calculator.velrevel.drive

import app.device.util.AppUtils
import com.calculator.velrevel.R

/** Toasts the outcome of a manual backup from its three result counts. */
class SignInResultHandler : Function3<Int, Int, Int, Unit> {
    override fun invoke(first: Int, second: Int, third: Int) {
        // Any positive total counts as complete. For example, counts of 0, 0, 1 report complete,
        // and all zeros report failed.
        if (first + second + third > 0) {
            AppUtils.showResToastDefault(R.string.manual_backup_complete)
        } else {
            AppUtils.showResToastDefault(R.string.manual_backup_failed)
        }
    }

    companion object {
        val INSTANCE: Function3<Int, Int, Int, Unit> = SignInResultHandler()
    }
}
