/*
 * Routes every RecyclerView adapter change notification into one hook, so a subclass reacts to
 * inserts, removals, moves, range changes and full refreshes by overriding one method. Each
 * callback runs the base call before the hook.
 */
package com.calculator.velrevel.browser.ui.home

import androidx.recyclerview.widget.RecyclerView

/**
 * A data observer for adapters.
 * <p>
 * Override [onAnyDataChanged] method to handle updates.
 */
open class AdapterSimpleDataObserver : RecyclerView.AdapterDataObserver() {
    /**
     * Does nothing by default and receives no positions or counts, so an override must read the
     * adapter again itself.
     */
    open fun onAnyDataChanged() {}
    override fun onChanged() {
        super.onChanged()
        onAnyDataChanged()
    }

    /**
     * The base class's payload overload forwards here, so payload updates also reach the hook.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        onAnyDataChanged()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        onAnyDataChanged()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount)
        onAnyDataChanged()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        onAnyDataChanged()
    }
}
