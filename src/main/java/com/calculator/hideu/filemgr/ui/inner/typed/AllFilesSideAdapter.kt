/*
 * Shows a fixed array of AllFileSide entries as a RecyclerView list, one row per entry with its
 * icon and title, and passes the tapped entry to the callback given at construction. The click
 * handler is attached once, when a row is inflated, and binding only swaps the icon and title for
 * the position.
 */
package com.calculator.hideu.filemgr.ui.inner.typed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.databinding.FilemgrItemAllFilesSideBinding
import com.calculator.velrevel.filemgr.data.AllFileSide

class AllFilesSideAdapter(
    private val mData: Array<AllFileSide>,
    private val mCallback: (AllFileSide) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = mData.size

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder = ViewHolder(
        FilemgrItemAllFilesSideBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ).apply {
        itemView.setOnClickListener {
            // The entry is looked up by the holder's adapter position at tap time, not by the
            // position it was first bound to, so a recycled row reports the entry it currently
            // shows.
            mCallback.invoke(mData[adapterPosition])
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).apply {
            icon.setImageResource(mData[position].icon)
            title.setText(mData[position].title)
        }
    }

    class ViewHolder(binding: FilemgrItemAllFilesSideBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {

        val icon: ImageView = binding.filemgrItemSideImages

        val title: TextView = binding.filemgrItemSideTitle

    }

}
