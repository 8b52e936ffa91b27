/*
 * Callable receiving a CalBean; runs the splash activity's background task on each call only when
 * constructed with checkLocker true.
 */
package com.calculator.velrevel

import com.calculator.velrevel.calculator.data.CalBean

class CalBeanCallback(
    private val checkLocker: Boolean,
    private val activity: SplashActivity
) : (CalBean) -> Unit {
    override fun invoke(calBean: CalBean) {
        if (checkLocker) {
            activity.runBackgroundTask()
        }
    }
}
