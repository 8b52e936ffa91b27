/*
 * Wraps one video file as a non-selectable FileSelector row that shows only its path and size and
 * supplies no icon.
 */
package com.file.explorer.largefile.module

import android.graphics.drawable.Drawable
import androidx.arch.ui.recycler.expand.Parent
import com.file.explorer.clean.module.CheckedState
import com.file.explorer.clean.module.FileSelector
import com.file.explorer.clean.module.JunkGroup

/**
 * 视频文件类，仅展示大小、文件路径
 */
class VideoFileSelector(val filePath: String, private val name: String, private val fileSize: Long):
    FileSelector {
    override val title: String
        get() = filePath

    override val size: Long
        get() = fileSize

    override val icon: Drawable? = null

    override val isSelectable: Boolean = false

    override var checkedState = CheckedState.UNCHECKED

    /**
     * Fixed type code; each selector in this package returns a different one (7 here, 8 for
     * images, 9 for audio).
     */
    override fun getType(): Int = 7

    override fun name(): String = name

    private var parent: JunkGroup? = null

    override fun attachParent(parent: Parent<*>) {
        this.parent = parent as JunkGroup
    }

    /**
     * Returns null instead of throwing when no parent has been attached.
     */
    override fun getParent(): Parent<*>? = parent
}
