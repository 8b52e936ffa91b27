package com.renrafen.velrevel.browser.ui.download

import galbetor.TaskModel
import galbetor.ValueHolder

import java.util.Comparator

class ByTimeComparator : Comparator<Any> {
    override fun compare(p1: Any, p2: Any): Int {
        // Every element must be a ValueHolder, or this cast throws.
        val model1 = (p1 as ValueHolder<TaskModel?>).data
        val model2 = (p2 as ValueHolder<TaskModel?>).data
        // Swapped arguments put larger timestamps first, so 9 sorts before 5; null data throws
        // here.
        return compareValues(model2!!.timestamp, model1!!.timestamp)
    }
}
