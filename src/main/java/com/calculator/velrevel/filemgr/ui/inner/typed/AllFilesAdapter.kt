/*
 * Shows a fixed grid of AllFile categories, one row per enum constant in declaration order, each
 * with an icon, a label and a count, and reports taps through mCallback. Counts live on the enum
 * constants themselves, so a caller updates a count by writing it on the constant and notifying
 * that row.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calculator.velrevel.databinding.FilemgrItemAllFilesBinding
import com.calculator.velrevel.filemgr.data.AllFile

class AllFilesAdapter(private val mCallback: (AllFile) -> Unit)
    : RecyclerView.Adapter<AllFilesAdapter.ViewHolder>() {

    /**
     * values() returns a fresh array, but its elements are the shared enum constants, so a count
     * written here is seen wherever that constant is used.
     */
    var files: Array<AllFile> = AllFile.values()
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(ViewHolder.inflateBinding(parent))
        holder.itemView.setOnClickListener {
            // Read at click time, so the row's current position picks the category.
            val position = holder.adapterPosition
            val files1: AllFile = files[position]
            mCallback(files1)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(this@AllFilesAdapter.files[position])
    }

    override fun getItemCount() = files.size

    companion object

    class ViewHolder(
        binding: FilemgrItemAllFilesBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val icon: ImageView = binding.filemgrFragmentAllFilesImages
        private val labelText: TextView = binding.filemgrFragmentAllFilesText
        private val countText: TextView = binding.filemgrFragmentAllFilesCount

        fun bind(entity: AllFile) {
            icon.setImageResource(entity.icon)
            labelText.setText(entity.labelName)
            countText.text = entity.count.toString()
        }

        companion object {
            fun inflateBinding(parent: ViewGroup): FilemgrItemAllFilesBinding {
                return  FilemgrItemAllFilesBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            }
        }
    }
}
