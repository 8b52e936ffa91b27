/*
 * Forwards the needBack flag and the items unchanged to FileEntityCleaner.clean.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.DownloadTask2
import galbetor.FileEntityCleaner

internal suspend fun notifyDeleteResultCoroutine(needBack: Boolean,delItems: MutableList<DownloadTask2>) {
    FileEntityCleaner.clean(needBack, delItems)
}
