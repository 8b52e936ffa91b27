/*
 * Wraps one image file as a non-selectable FileSelector row that shows only its path and size and
 * supplies no icon.
 */
package com.file.explorer.largefile.module

import android.graphics.drawable.Drawable
import androidx.arch.ui.recycler.expand.Parent
import com.file.explorer.clean.module.CheckedState
import com.file.explorer.clean.module.FileSelector
import com.file.explorer.clean.module.JunkGroup

/**
 * 图片类，仅仅展示文件路径、大小等
 */
class ImageFileSelector(val filePath: String, private val name: String, private val fileSize: Long):FileSelector {
    override val title: String
        get() = filePath
    override val size: Long
        get() = fileSize
    override val icon: Drawable?  = null
    override val isSelectable: Boolean = false

    override var checkedState = CheckedState.UNCHECKED

    override fun getType(): Int = 8

    override fun name(): String = name

    private var parent: JunkGroup? = null

    override fun attachParent(parent: Parent<*>) {
        // Only a JunkGroup is accepted; any other Parent fails the cast with a ClassCastException.
        this.parent = parent as JunkGroup
    }

    /**
     * Throws if called before attachParent, because the parent field starts out null.
     */
    override fun getParent(): Parent<*> = parent!!
}
