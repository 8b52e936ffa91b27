package com.calculator.velrevel.setting.act.intruder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A small even gap around each photo cell of the intruder grid. */
class IntruderItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = (view.resources.displayMetrics.density * 2).toInt()
        outRect.set(gap, gap, gap, gap)
    }
}
