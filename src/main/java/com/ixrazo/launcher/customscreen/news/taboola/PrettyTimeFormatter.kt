/*
 * Turns a millisecond epoch timestamp into a string through one shared, lazily created u20
 * instance.
 */
package com.ixrazo.launcher.customscreen.news.taboola

import galbetor.u20
import java.util.Date
import java.util.Locale

object PrettyTimeFormatter {

    /**
     * Reads the default locale's language only once, on first use; later locale changes are
     * ignored.
     */
    private val prettyTime: u20 by lazy { u20(Locale.getDefault().language) }

    fun formatTime(time: Long): String = prettyTime.OooO0Oo(Date(time))
}
