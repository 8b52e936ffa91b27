/*
 * Wraps one document file as a non-selectable FileSelector row, titled by its path and sized by
 * the byte count it was built with. The icon follows the FileType: Word, PDF and Excel each get
 * their own drawable, and any other type, including a null one, gets the generic file icon.
 */
package com.file.explorer.largefile.module

import galbetor.AppContext
import android.graphics.drawable.Drawable
import androidx.arch.ui.recycler.expand.Parent
import androidx.core.content.ContextCompat
import com.renrafen.velrevel.base.model.utils.FileType
import com.file.explorer.clean.R
import com.file.explorer.clean.module.CheckedState
import com.file.explorer.clean.module.FileSelector
import com.file.explorer.clean.module.JunkGroup

/**
 * 文档文件类，展示图标、名称、大小等
 */
class DocumentFileSelector(private val filePath: String, private val name: String, private val fileSize: Long, private val fileType: FileType?): FileSelector {
    override val title: String
        get() = filePath
    override val size: Long
        get() = fileSize
    /**
     * Evaluated on every read, so each access resolves a fresh drawable through the app context.
     */
    override val icon: Drawable?
        get() = when(fileType){
            FileType.WORD -> ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_word)
            FileType.PDF -> ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_pdf)
            FileType.EXCEL -> ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_excel)
            else -> ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_file)
        }

    override val isSelectable: Boolean = false

    override var checkedState = CheckedState.UNCHECKED

    override fun getType(): Int = 10

    override fun name(): String = name

    private var parent: JunkGroup? = null

    override fun attachParent(parent: Parent<*>) {
        this.parent = parent as JunkGroup
    }

    /**
     * Returns null rather than throwing when attachParent has not been called yet.
     */
    override fun getParent(): Parent<*>? = parent
}
