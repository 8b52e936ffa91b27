package com.calculator.velrevel.soldemex.gallery.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Bottom bar of the albums screen in selection mode; its title shows the selection count.
 */
class MediaSideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var title: CharSequence? = null

    private val titleView = TextView(context).also { addView(it) }

    /** Shows the current title; with keepLayout an empty title keeps its space (INVISIBLE). */
    fun updateUI(keepLayout: Boolean = false) {
        titleView.text = title
        titleView.visibility = when {
            !title.isNullOrEmpty() -> VISIBLE
            keepLayout -> INVISIBLE
            else -> GONE
        }
    }
}
