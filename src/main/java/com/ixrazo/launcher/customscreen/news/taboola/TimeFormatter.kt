/*
 * Formats epoch-millisecond timestamps as text through one shared formatter.
 */
package com.ixrazo.launcher.customscreen.news.taboola

import galbetor.RelativeTimeFormatter

import java.util.Date
import java.util.Locale

object TimeFormatter {

    /**
     * Built once on first use, so later changes to the default locale are ignored.
     */
    private val prettyTime by lazy {
        RelativeTimeFormatter(Locale.getDefault().language)
    }

    fun formatTime(ts: Long): String {
        return prettyTime.format(Date(ts))
    }

}
