package com.calculator.velrevel.soldemex.edit

import android.graphics.Bitmap
import androidx.fragment.app.Fragment

/**
 * What an edit tool (crop, adjust, filter, text) reports to the editor hosting it.
 */
interface EditContract {

    /** The tool's result becomes the editor's current bitmap. */
    fun onBitmapChanged(bitmap: Bitmap)

    /** The tool is done; the editor may save or close. */
    fun onFinishRequested()

    /** Takes the tool's fragment off the editor. */
    fun onChildFragmentRemoved(childFragment: Fragment, enter: Boolean = false)
}
