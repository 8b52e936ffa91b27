package com.renrafen.velrevel.browser.ui.download

import galbetor.Checkable2
import galbetor.TaskModel2

//按下载时间降序排序
class DownloadTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // o2 before o1 puts later timestamps first, so the newest downloads come first.
        return compareValues(o2.timestamp, o1.timestamp)
    }

    /**
     * Throws ClassCastException unless each element is a Checkable2 (such as FlaggedData) wrapping a
     * TaskModel2.
     */
    private val T.timestamp: Long
        get() = ((this as Checkable2).data as TaskModel2).timestamp
}
