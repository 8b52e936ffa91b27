/*
 * Callback that starts drag selection at a given adapter position and reports the event as handled
 * by returning true.
 */
package com.calculator.velrevel.filemgr.ui.outter

import galbetor.Selectable
import androidx.recyclerview.widget.SimpleItemAnimator
import com.calculator.velrevel.filemgr.picker.models.Media
import com.calculator.velrevel.views.LoadMoreRecyclerView

class MediaSelectionHandler(
    private val recyclerView: LoadMoreRecyclerView,
    private val fragment: FromMediaFragment
) : (Selectable<Media>, Int) -> Boolean {

    /**
     * Before selecting position i, turns off change animations so that items rebound on selection
     * update without the cross-fade effect.
     */
    override fun invoke(selectable: Selectable<Media>, i: Int): Boolean {
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        fragment.dragSelectTouchHelper()!!.selectPosition(i)
        return true
    }
}
