/*
 * A GridLayoutManager with the same constructor parameters, whose only change is how it handles a
 * failing layout pass.
 */
package com.calculator.velrevel.views

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 对onLayoutChildren做了try catch，布局时抛出的异常只打印不抛出
 */
open class WrapContentGridLayoutManager constructor(
    context: Context,
    spanCount: Int,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
