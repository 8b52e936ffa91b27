/*
 * Binds rows of file entries for a picker list. Each item is a Toggleable that wraps a FileModel.
 * isExpanded switches a row between selection mode, which shows the checkbox, and browse mode,
 * which shows the sub-file count and an arrow indicator. Glide loads either the file itself or a
 * mime-type icon as the thumbnail.
 */
package com.calculator.velrevel.filemgr.ui.outter

import galbetor.DateFormatter
import galbetor.FileModel
import galbetor.Invoker
import galbetor.MimeIconMapper
import galbetor.Toggleable
import galbetor.DensityUtils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.RequestManager
import com.bumptech.glide.RequestBuilder
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FilemgrItemTypedBinding
import com.calculator.velrevel.filemgr.base.BaseSelectAdapter

class OutFolderSelectAdapter<T>(
    layoutResId: Int,
    mGlide: RequestManager,
    itemClick: Invoker) :
    BasePickerAdapter<T, FilemgrItemTypedBinding>(layoutResId, mGlide, itemClick) {
    override fun onBindItem(
        holder: BaseSelectAdapter.ViewHolder<FilemgrItemTypedBinding>,
        position: Int
    ) {
        // Items must be Toggleable wrapping a FileModel; otherwise the casts throw.
        val toggleable = items[position] as Toggleable
        val binding = holder.binding as FilemgrItemTypedBinding
        val context = holder.itemView.context
        // Padding is set on every bind because views are recycled. Only the last row gets 16dp
        // bottom padding, and the other rows rely on their 16dp top padding for spacing.
        if (position == items.size - 1) holder.itemView.setPadding(
            DensityUtils.dpToPxInt(16),
            DensityUtils.dpToPxInt(16),
            DensityUtils.dpToPxInt(16),
            DensityUtils.dpToPxInt(16)
        ) else holder.itemView.setPadding(DensityUtils.dpToPxInt(16), DensityUtils.dpToPxInt(16), DensityUtils.dpToPxInt(16), 0)
        binding.selectedMark.setVisibility(if (toggleable.isExpanded) View.VISIBLE else View.GONE)
        val model: FileModel = toggleable.data as FileModel
        // File types 11 and 12 load a thumbnail from the file itself, others use a mime icon
        var request: RequestBuilder<*> =
            if (model.fileType == 11 || model.fileType == 12) {
                mGlide.load(model.path)
            } else {
                mGlide.load(
                    MimeIconMapper.getDrawableForMime(context, model.mimeType, true)
                )
            }
        // On a failed load the unknown-file drawable is shown. requestOptions comes from the base
        // adapter.
        request = request.error(R.drawable.filemgr_ic_bg_unknown).apply(
            requestOptions
        )
        request.into(binding.fileThumbnail)

        binding.title.setText(model.name)
        // lastUpdate is shown as a relative time, not as an absolute date.
        val relativeTime = DateFormatter.getRelativeTime(model.lastUpdate)
        binding.lastUpdate.setText(relativeTime)
        // In selection mode the count and indicator are hidden and the checkbox mirrors isChecked.
        // Browse mode shows them and leaves the checkbox state unchanged.
        if (toggleable.isExpanded) {
            binding.subCount.setVisibility(View.GONE)
            binding.indicator.setVisibility(View.GONE)
            binding.selectedMark.setChecked(toggleable.isChecked)
        } else {
            binding.subCount.setVisibility(View.VISIBLE)
            // model.subFiles is formatted into filemgr_num_item.
            binding.subCount.setText(context.getString(R.string.filemgr_num_item, model.subFiles))
            binding.indicator.setVisibility(View.VISIBLE)
        }
    }

    override fun createItemBinding(parent: ViewGroup, viewType: Int): FilemgrItemTypedBinding {
        // Not attached to the parent, because RecyclerView adds the row view itself.
        val binding = FilemgrItemTypedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return binding
    }
}
