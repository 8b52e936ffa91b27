/*
 * Callable singleton for an update download start: it shows the downloading string as a toast and
 * records an update_apk_downloading event, without using the AppUpdateManager it receives.
 */
package com.calculator.velrevel.setting

import galbetor.AppUtils2
import galbetor.UserPropertyTracker

import com.calculator.velrevel.R
import com.google.android.play.core.appupdate.AppUpdateManager

object DownloadStartedCallback : (AppUpdateManager) -> Unit {
    override fun invoke(manager: AppUpdateManager) {
        AppUtils2.toastRes(R.string.str_downloading)
        UserPropertyTracker.trackEvent("update_apk_downloading")
    }
}
