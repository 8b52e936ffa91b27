/*
 * Wraps one audio file as a non-selectable FileSelector row whose title is the full path, whose
 * size is the byte count given at construction and whose icon is a fixed audio drawable.
 * attachParent must run before getParent, which otherwise throws on the null parent field.
 */
package com.file.explorer.largefile.module

import galbetor.AppContext
import android.graphics.drawable.Drawable
import androidx.arch.ui.recycler.expand.Parent
import androidx.core.content.ContextCompat
import com.file.explorer.clean.R
import com.file.explorer.clean.module.CheckedState
import com.file.explorer.clean.module.FileSelector
import com.file.explorer.clean.module.JunkGroup

/**
 * 音频文件类，展示图标、名称、大小等
 */
class AudioFileSelector(private val filePath: String, private val name: String, private val fileSize: Long):
    FileSelector {
    override val title: String
        get() = filePath
    override val size: Long
        get() = fileSize
    /**
     * Recomputed on each read, so every access loads the drawable again through the app context.
     */
    override val icon: Drawable?
        get() = ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_audio)

    override val isSelectable: Boolean = false

    override var checkedState = CheckedState.UNCHECKED

    override fun getType(): Int = 9

    override fun name(): String = name

    private var parent: JunkGroup? = null

    override fun attachParent(parent: Parent<*>) {
        this.parent = parent as JunkGroup
    }

    override fun getParent(): Parent<*> = parent!!
}
