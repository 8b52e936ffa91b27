package com.file.explorer.clean.module

import android.graphics.drawable.Drawable
import androidx.arch.ui.recycler.expand.Child

/**
 * One row in a junk list. JunkGroup adds a row's size to its total when the row is checked.
 * (Kotlin form of FileSelector.java, the same JVM members, so that the large-file selectors written
 * in Kotlin override them as properties.)
 */
interface FileSelector : Child {
    val title: String

    val size: Long

    val icon: Drawable?

    var checkedState: CheckedState

    val isSelectable: Boolean

    fun getType(): Int

    fun name(): String
}
