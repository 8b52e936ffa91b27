package galbetor

import android.util.SparseIntArray

/** Told when a hide run ends: how many files of each category were hidden, and the hide mode. */
interface HideCallback {
    fun onHide(type: SparseIntArray, mode: Int)
}
