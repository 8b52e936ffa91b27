/*
 * Sorts flagged download tasks by timestamp, largest first.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.DownloadTask3
import galbetor.FlaggedValue

class TaskTimeComparator : Comparator<FlaggedValue<DownloadTask3>>{
    override fun compare(o1: FlaggedValue<DownloadTask3>, o2: FlaggedValue<DownloadTask3>): Int {
        // The arguments are swapped to reverse the order, so a timestamp of 200 sorts before 100.
        return compareValues(o2.data.timestamp,o1.data.timestamp)
    }
}
