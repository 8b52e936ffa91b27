/*
 * Lets rows of the hidden-notification list be swiped away and fades a row as it slides. The
 * SwipeListener decides, by adapter position, whether a row may move, and it receives the finished
 * swipe. ItemTouchHelper calls getMovementFlags when a gesture starts, onChildDraw on each frame,
 * and onSwiped once a swipe completes.
 */
package com.calculator.velrevel.hidenotify.ui

import android.graphics.Canvas

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class HideNotifyListTouchCallback(private val mListener: SwipeListener) : ItemTouchHelper.Callback() {

    interface SwipeListener {
        fun isSwipeable(position: Int): Boolean
        fun onSwipe(position: Int)
    }

    /**
     * A row the listener rejects gets no flags, so it can be neither dragged nor swiped. Up and
     * down drag flags are granted, but onMove always returns false, so a drag never reorders rows.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (mListener.isSwipeable(viewHolder.adapterPosition)) {
            makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            )
        } else {
            makeMovementFlags(0, 0)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        mListener.onSwipe(viewHolder.adapterPosition)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // The fade follows movement across the list's scroll axis. In a vertical list, alpha is 1
        // minus abs(dX) divided by the width: a 1000 px row moved by 250 px gets 0.75, and a
        // full-width swipe reaches 0. Without a LinearLayoutManager, the row stays fully opaque.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            val alpha = when(val orientation = (recyclerView.layoutManager as? LinearLayoutManager)?.orientation){
                RecyclerView.HORIZONTAL -> {
                    1-abs(dY) / viewHolder.itemView.height
                }
                RecyclerView.VERTICAL -> {
                    1-abs(dX) / viewHolder.itemView.width
                }
                else -> {
                    1f
                }
            }
            viewHolder.itemView.alpha = alpha
        }
        // The alpha is set before super moves the view by dX and dY, so each frame is drawn with
        // its current fade.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
