/*
 * Callable singleton that records a gp_update_failed event carrying the failure code it receives.
 */
package com.calculator.velrevel.setting

import galbetor.UserPropertyTracker

object UpdateFailedReporter : (Int) -> Unit {
    override fun invoke(code: Int) {
        reportFailure(code)
    }

    private fun reportFailure(code: Int) {
        // The code is sent as a string, so 5 goes out as "5".
        UserPropertyTracker.trackEventSimple("gp_update_failed", mapOf("code" to code.toString()))
    }
}
