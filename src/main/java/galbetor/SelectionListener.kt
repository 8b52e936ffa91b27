package galbetor

import android.util.SparseIntArray

/** A hide callback that reacts to the categories the hidden files fell into. */
interface SelectionListener : HideCallback {
    fun onSelectionChanged(type: SparseIntArray, mode: Int)

    override fun onHide(type: SparseIntArray, mode: Int) = onSelectionChanged(type, mode)
}
