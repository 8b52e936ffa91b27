package com.calculator.velrevel.views

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 对onLayoutChildren做了try catch，布局时抛出的异常只打印不抛出 (the linear form of
 * WrapContentGridLayoutManager)
 */
open class WrapContentLinearLayoutManager constructor(
    context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * An exception ends this layout pass early instead of crashing. Children may stay as they were
     * until the next layout.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
