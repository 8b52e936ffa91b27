/*
 * Shows a list of FileModel entries as a row of names, with the icon hidden on the last entry, and
 * reports taps through callback with the tapped item and its position. setItems keeps the passed
 * list itself and redraws every row, so later changes to that list appear only after another
 * setItems or notify call.
 */
package com.calculator.velrevel.filemgr.ui.outter

import galbetor.FileModel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calculator.velrevel.databinding.FilemgrItemPathBinding

class PathAdapter(
    private val callback: (FileModel?, Int) -> Unit
) : RecyclerView.Adapter<PathAdapter.ViewHolder>() {

    private var items: MutableList<FileModel> = mutableListOf()


    fun setItems(files: MutableList<FileModel>) {
        items = files
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int = items.size

    class ViewHolder(binding: FilemgrItemPathBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val icon: ImageView = binding.pathIcon
        private val label: TextView = binding.pathText

        fun bind(name: String, isLast: Boolean) {
            if (isLast) {
                // INVISIBLE keeps the icon's space in the layout. Both branches set visibility
                // because recycled holders may still show a previous row's state.
                icon.setVisibility(View.INVISIBLE)
            } else {
                icon.setVisibility(View.VISIBLE)
            }
            label.setText(name)
        }

        companion object {
            fun inflate(parent: ViewGroup): FilemgrItemPathBinding = FilemgrItemPathBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(ViewHolder.inflate(parent)).also { viewHolder ->
            viewHolder.itemView.setOnClickListener {
                // adapterPosition can be -1 while the list is being updated; the range check drops
                // such clicks and stale positions past the end.
                val position = viewHolder.adapterPosition
                if (position < 0 || position >= items.size) return@setOnClickListener
                val item = items[position]
                callback.invoke(item, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position].name
        // With three items, position 2 gives 2 + 1 == 3, so only the final row is treated as last.
        holder.bind(item, position + 1 == itemCount)
    }
}
