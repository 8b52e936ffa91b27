/*
 * Shows folders as rows with a folder icon, a name and an item count, and passes the tapped folder
 * to the callback given at construction. addFile puts new folders at the front and redraws the
 * list. onCreateViewHolder sets one click listener per holder, and that listener finds the
 * holder's position only when it is tapped.
 */
package com.calculator.velrevel.filemgr.ui.main.adapters

import galbetor.FileModel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FilemgrItemMoveFolderIconBinding

internal class FolderMoveAdapter(private val callback: (FileModel) -> Unit) :
    RecyclerView.Adapter<FolderMoveAdapter.ViewHolder>() {

    private val files = mutableListOf<FileModel>()

    class ViewHolder internal constructor(binding: FilemgrItemMoveFolderIconBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val thumbnail: ImageView = binding.filemgrItemFolderThumbnail
        private val title: TextView = binding.filemgrItemFolderTitle
        private val count: TextView = binding.filemgrItemFolderCount

        fun bind(name: String, subFileCount: Int) {
            val context = itemView.context

            Glide.with(context)
                .load(R.drawable.filemgr_ic_folder)
                .into(thumbnail)

            title.text = name
            // The count is formatted with the filemgr_num_item string, with subFileCount as its
            // single argument.
            count.text = context.getString(R.string.filemgr_num_item, subFileCount)
        }

        companion object {
            fun inflater(parent: ViewGroup): FilemgrItemMoveFolderIconBinding =
                FilemgrItemMoveFolderIconBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
        }
    }

    fun addFile(file: FileModel) {
        // Inserting at index 0 moves every existing row down by one, so the whole data set is
        // marked changed.
        files.add(0, file)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ViewHolder.inflater(parent)).also { holder ->
            holder.itemView.setOnClickListener {
                handleItemClick(holder)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(files[position].name, files[position].subFiles)
    }

    override fun getItemCount(): Int = files.size

    private fun handleItemClick(holder: ViewHolder) {
        // The position is read at click time rather than captured in onCreateViewHolder, because a
        // recycled holder shows different rows over time; NO_POSITION means the holder has no
        // current item, so the click is ignored.
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val currentItem = files[position]
        callback.invoke(currentItem)
    }
}
