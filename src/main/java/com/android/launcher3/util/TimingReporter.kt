package com.android.launcher3.util

import com.renrafen.lib.appusage.AppUseInfo

/** How long the app has been in use, for the counts the vault launcher keeps about new users. */
object TimingReporter {

    /** A user still on the day of install (install day count 1 or less) is a short-term user. */
    @JvmStatic
    fun isShortTermUser(): Boolean = AppUseInfo.getInstance().installDayCount <= 1
}
