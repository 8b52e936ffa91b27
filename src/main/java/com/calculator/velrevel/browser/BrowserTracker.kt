package com.calculator.velrevel.browser

import galbetor.BrowserEventReporter

/**
 * The browser's event tracking under the names its home and download helpers call; each event is
 * the one BrowserEventReporter logs.
 */
object BrowserTracker {
    fun trackBookmarkAdd() = BrowserEventReporter.reportBookmarkAdd()

    fun trackBookmarkCancel() = BrowserEventReporter.reportBookmarkCancel()

    fun trackBookmarksSnackEdit(result: Boolean) = BrowserEventReporter.reportBookmarksSnackEdit(result)

    /** A download started from a page's link or image, without a sniffed video. */
    fun trackDownloadClickBasic() = BrowserEventReporter.reportDownloadClick()

    fun trackDownloadDataWarning(isOk: Boolean) = BrowserEventReporter.reportDownloadDataWarning(isOk)

    fun trackShortcutAdd(isInit: Boolean) = BrowserEventReporter.reportShortcutAdd(isInit)
}
