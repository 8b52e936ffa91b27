/*
 * Binds FileEntity rows in a selectable list and turns a long press into the start of selection.
 * One Glide RequestManager is created on the first onCreateViewHolder, and every later bind uses
 * it to load either the file itself or a mime icon into the thumbnail. A long press leaves view
 * mode, expands and selects the pressed item, then calls longClickListener. onBindItem reads
 * isViewMode() to choose between showing the check mark and showing the indicator.
 */
package com.calculator.velrevel.filemgr.ui.inner.folder

import galbetor.DateFormatter
import galbetor.MimeIconMapper
import galbetor.Toggleable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FilemgrItemTypedBinding
import com.calculator.velrevel.filemgr.base.BaseSelectAdapter
import com.calculator.velrevel.filemgr.data.FileEntity

class FolderSelectAdapter : BaseSelectAdapter<FileEntity, FilemgrItemTypedBinding>(null) {

    private var longClickListener: ((Toggleable) -> Unit)? = null

    private fun onItemLongClick(folderSelectAdapter: FolderSelectAdapter, holder: ViewHolder, view: View): Boolean {
        val adapterPosition = holder.adapterPosition
        // A negative position means the holder is not bound to a row, for example while it is
        // being removed; the press is then not consumed.
        if (adapterPosition < 0) return false
        folderSelectAdapter.setViewMode(false)
        val w = folderSelectAdapter.items[adapterPosition] as Toggleable
        w.setExpanded(true)
        folderSelectAdapter.setSelected(holder.adapterPosition, true, true, true)
        // The listener, when one is set, is notified of the pressed item.
        folderSelectAdapter.longClickListener?.invoke(w)
        // Returning true consumes the long press, so no regular click follows it.
        return true
    }

    override fun onBindItem(holder: ViewHolder, position: Int) {
        val item = items[position] as Toggleable
        val binding = holder.binding as FilemgrItemTypedBinding
        val context = holder.itemView.context
        // In view mode only the indicator shows; otherwise only the check mark shows, so selection
        // state is visible.
        binding.selectedMark.visibility = if (isViewMode()) View.GONE else View.VISIBLE
        binding.indicator.visibility = if (isViewMode()) View.VISIBLE else View.GONE
        val fileEntity = item.data as FileEntity
        // File types 11 and 12 get a thumbnail of the file itself, others a mime type icon
        val builder = if (fileEntity.fileType == 11 ||
            fileEntity.fileType == 12
        ) {
            requestManager.load(
                (item.data as FileEntity).realFile
            )
        } else {
            requestManager.load(
                MimeIconMapper.getDrawableForMime(context, fileEntity.mimeType,
                    false)
            )
        }
        builder.apply(requestOptions).into(binding.fileThumbnail)

        binding.title.text = fileEntity.name
        binding.lastUpdate.text = DateFormatter.getRelativeTime(fileEntity.lastUpdate)
        // For fileType 0, fileSize is shown as a count through filemgr_num_item; for example,
        // fileSize 7.0 is formatted with 7.
        if (fileEntity.fileType == 0) {
            binding.subCount.visibility = View.VISIBLE
            binding.subCount.text = context.getString(R.string.filemgr_num_item, fileEntity.fileSize.toInt())
        } else {
            binding.subCount.visibility = View.GONE
            // Any other type hides the indicator even in view mode, overriding the earlier
            // visibility line.
            binding.indicator.visibility = View.GONE
        }
        binding.selectedMark.isChecked = item.isChecked

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Created once from the first parent's context and reused; RecyclerView creates a holder
        // before any bind, so onBindItem always finds it set.
        if (!::requestManager.isInitialized) {
            requestManager = Glide.with(parent.context)
        }
        // Every holder gets a long-click handler.
        holder.itemView.setOnLongClickListener {
            onItemLongClick(this@FolderSelectAdapter, holder, it)
        }
        return holder
    }

    override fun createItemBinding(parent: ViewGroup, viewType: Int): FilemgrItemTypedBinding {
        return FilemgrItemTypedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    private lateinit var requestManager: RequestManager

}
