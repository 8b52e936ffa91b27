/*
 * Binds the rows of a folder picker from FileModel data, using a single layout for every row:
 * createBinding always inflates FilemgrItemTypedBinding, and bindItem casts to it.
 * selectable.isAllSelected() decides the row style: either a checkbox bound to isChecked, or a
 * sub-file count with an arrow.
 */
package com.calculator.hideu.filemgr.ui.outter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.calculator.velrevel.R
import com.calculator.hideu.browser.sniff.dpToPxInt
import app.browser.utils.DateUtils
import com.calculator.velrevel.databinding.FilemgrItemTypedBinding
import com.calculator.hideu.filemgr.base.BaseSelectAdapter
import galbetor.FileModel
import galbetor.Selectable
import galbetor.IconUtils
import j.d.a.h

/**
 * Adapter for the item list of the outside folder picker.
 */
class OutFolderSelectAdapter<T>(
    layoutResId: Int,
    glide: h,
    itemClick: (Selectable<T>, Int) -> Unit,
) : BasePickerAdapter<T, ViewBinding>(layoutResId, glide, itemClick) {

    override fun bindItem(
        holder: BaseSelectAdapter.ViewHolder<ViewBinding>,
        position: Int,
    ) {
        val selectable = items[position]
        val viewBinding = holder.binding as FilemgrItemTypedBinding
        val context = holder.itemView.context
        // Only the last row gets 16dp bottom padding; in a three-item list, positions 0 and 1 have
        // no bottom padding and position 2 has 16dp.
        if (position == items.size - 1) {
            holder.itemView.setPadding(
                dpToPxInt(16),
                dpToPxInt(16),
                dpToPxInt(16),
                dpToPxInt(16),
            )
        } else {
            holder.itemView.setPadding(dpToPxInt(16), dpToPxInt(16), dpToPxInt(16), 0)
        }
        // Rows that show a checkbox hide the sub-file count and the arrow in the branch below, and
        // the other rows do the reverse.
        viewBinding.itemCheck.isVisible = selectable.isAllSelected()

        val data = selectable.data as FileModel
        // Types 11 and 12 are loaded from the file itself, others get a mime type icon.
        val icon = when (data.fileType) {
            11,
            12 -> {
                glide.s(data.path)
            }

            else -> {
                glide.n(IconUtils.loadMimeIcon(context, data.mimeType, true))
            }
        }

        icon
            .n(R.drawable.file_thumbnail)
            .N(requestOptions2)
            .e0(dimmedAlpha)
            .T(viewBinding.itemIcon)

        viewBinding.itemName.text = data.fileName
        // The last-update time is formatted through DateUtils with the pattern "MMM dd".
        viewBinding.itemDate.text = DateUtils.formatRelativeDate(
            context,
            data.lastUpdate,
            "MMM dd",
        )

        if (selectable.isAllSelected()) {
            viewBinding.itemSubFiles.isVisible = false
            viewBinding.itemArrow.isVisible = false
            viewBinding.itemCheck.isChecked = selectable.isChecked()
        } else {
            viewBinding.itemSubFiles.isVisible = true
            // Fills R.string.n_items with data.subFiles.
            viewBinding.itemSubFiles.text = context.getString(R.string.n_items, data.subFiles)
            viewBinding.itemArrow.isVisible = true
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return FilemgrItemTypedBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
    }
}
