/*
 * Sorts download tasks by descending weight: 1000 for status 2, 900 for status 1, 0 otherwise,
 * plus the task's whole-number percent progress.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.TaskEntity

class DownloadProgressComparator:Comparator<TaskEntity>{
    override fun compare(a:TaskEntity,b: TaskEntity):Int {
        val aStatusWeight=when(a.status){
            1->900
            2->1000
            else->0
        }
        // Total is floored at 1 to avoid dividing by zero; progress 250 of 1000 adds 25.
        val aProgress = (a.progress * 100 / a.total.coerceAtLeast(1L)).toInt()
        val aWeight=aStatusWeight+aProgress

        val bStatusWeight=when(b.status){
            1->900
            2->1000
            else->0
        }
        val bProgress = (b.progress * 100 / b.total.coerceAtLeast(1L)).toInt()
        val bWeight=bStatusWeight + bProgress

        // Higher weight first
        return bWeight.compareTo(aWeight)
    }
}
