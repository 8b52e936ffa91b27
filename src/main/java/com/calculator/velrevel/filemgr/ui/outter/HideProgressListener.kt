package com.calculator.velrevel.filemgr.ui.outter

import android.app.Activity
import androidx.fragment.app.FragmentManager

/** A progress screen for a run of hide or unhide steps: shown, told each step, then the result. */
interface HideProgressListener {
    fun showDialog(activity: Activity?, fm: FragmentManager)

    /** [process] is the zero-based index of the step just done. */
    fun updateProgress(process: Int)

    fun showResult()
}
