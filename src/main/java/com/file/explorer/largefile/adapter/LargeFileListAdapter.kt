/*
 * Lists large files as checkable rows, each showing a thumbnail or icon, the name and a formatted
 * size. setData swaps in a whole new list and rebinds every row. A row click flips its checkbox,
 * stores the new state in that FileSelector's checkedState and reports the position and item to
 * the registered listener. The checked state lives on the items, not the views, so
 * onBindViewHolder restores it whenever a recycled row is reused.
 */
package com.file.explorer.largefile.adapter

import galbetor.FileSizeFormatter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.file.explorer.clean.R
import com.file.explorer.clean.databinding.ItemLargeFilesBinding
import com.file.explorer.clean.module.CheckedState
import com.file.explorer.clean.module.FileSelector
import com.file.explorer.largefile.module.ImageFileSelector
import com.file.explorer.largefile.module.VideoFileSelector

class LargeFileListAdapter : RecyclerView.Adapter<LargeFileListAdapter.LargeFileListViewHolder>() {

    private var items: List<FileSelector> = emptyList()
    private var selectionListener: OnSelectionChangedListener? = null

    /**
     * The list is stored by reference, and notifyDataSetChanged rebinds all rows; outside changes
     * to the same list appear only after a later rebind.
     */
    fun setData(data: List<FileSelector>) {
        items = data
        notifyDataSetChanged()
    }

    fun setOnSelectionChangedListener(listener: OnSelectionChangedListener) {
        selectionListener = listener
    }


    interface OnSelectionChangedListener {
        fun onSelectionChanged(position: Int, item: FileSelector)
    }

    class LargeFileListViewHolder(val binding: ItemLargeFilesBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Reads adapterPosition at click time because the holder is reused across rows; NO_POSITION
     * (-1) or a stale index past the list end is ignored.
     */
    private fun handleItemClick(holder: LargeFileListViewHolder, v: View) {
        val position = holder.adapterPosition
        if (position < 0 || position >= items.size) {
            return
        }
        val item = items[position]
        val isChecked = holder.binding.checkbox.isChecked
        /**
         * The item's state is then taken from the flipped checkbox; for example, a row that was
         * unchecked becomes CHECKED.
         */
        holder.binding.checkbox.isChecked = !isChecked
        item.checkedState =
            if (holder.binding.checkbox.isChecked) CheckedState.CHECKED else CheckedState.UNCHECKED
        /**
         * With no listener set, the item's state still changes, but nobody is told.
         */
        selectionListener?.onSelectionChanged(position, item)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: LargeFileListViewHolder, position: Int) {
        if (position < 0 || position >= items.size) {
            return
        }
        val item = items.get(position)

        with(holder.binding) {
            // Set on every bind because rows are recycled; any state other than CHECKED shows as
            // unchecked.
            checkbox.isChecked = CheckedState.CHECKED == item.checkedState
            name.text = item.name()

            val fileSize = FileSizeFormatter.format(item.size)
            val context = root.context


            when (item) {
                is VideoFileSelector -> {
                    videoIcon.visibility = View.VISIBLE
                    Glide.with(context)
                        .asBitmap()
                        .load(item.filePath)
                        .placeholder(R.drawable.ic_placeholder)
                        .into(icon)
                }

                is ImageFileSelector -> {
                    // INVISIBLE rather than GONE keeps the badge's space, so the row layout stays
                    // the same for every kind of file.
                    videoIcon.visibility = View.INVISIBLE
                    Glide.with(context)
                        .load(item.filePath)
                        .placeholder(R.drawable.ic_placeholder)
                        .into(icon)
                }

                else -> {
                    videoIcon.visibility = View.INVISIBLE
                    Glide.with(context).run {
                        // Cancels any Glide load still pending for this recycled ImageView, so a
                        // late thumbnail from an earlier row cannot overwrite the item's own icon.
                        clear(icon)
                        icon.setImageDrawable(item.icon)
                    }
                }
            }

            // Value and unit are joined with no space: a value of 12.5 and a unit of MB give
            // "12.5MB".
            size.text = "${fileSize.value}${fileSize.unit}"

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LargeFileListViewHolder {
        return LargeFileListViewHolder(
            ItemLargeFilesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).also { holder ->
            holder.binding.root.setOnClickListener { v ->
                handleItemClick(holder, v)
            }
        }
    }

    override fun getItemCount() = items.size


}
