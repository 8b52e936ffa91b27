/*
 * Holds an editable list of FileEntity videos and shows each one as a slide whose thumbnail is the
 * video's first frame. The list starts empty. replaceItems, removeItem and updateItem change it
 * and send the matching RecyclerView notification, so the change animates without a full refresh.
 * Play-button taps and row taps go to separate methods of an optional VideoImageItemListener. Each
 * reports the holder's adapter position at the moment of the tap.
 */
package com.calculator.velrevel.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.calculator.velrevel.databinding.PlayerItemVideoSlideBinding
import com.calculator.velrevel.filemgr.data.FileEntity

class VideoImageSlideAdapter : RecyclerView.Adapter<VideoImageSlideAdapter.VHolder<ViewBinding>>() {
    private var listener: VideoImageItemListener? = null
    /**
     * Owned by the adapter. replaceItems copies the caller's elements into it, so later changes to
     * the caller's list are not seen.
     */
    private val items: MutableList<FileEntity> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder<ViewBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PlayerItemVideoSlideBinding.inflate(inflater, parent, false)
        val holder = VHolder<ViewBinding>(binding)
        // A play-button tap is reported separately from a tap on the rest of the row.
        binding.playButton.setOnClickListener { v: View? ->
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                listener?.onPlayClick(holder.adapterPosition)
            }
        }

        // As with the play button, NO_POSITION taps are dropped; a plain row tap goes to
        // onItemClick.
        binding.root.setOnClickListener { v: View? ->
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                listener?.onItemClick(holder.adapterPosition)
            }
        }
        return holder
    }

    fun replaceItems(datas: List<FileEntity>) {
        // The old size is saved before clear so the removal notice covers every old row. For
        // example, 3 old and 5 new items send removed(0,3) and then inserted(0,5), while an empty
        // datas sends inserted(0,0).
        val itemCount = items.size
        items.clear()
        notifyItemRangeRemoved(0, itemCount)
        items.addAll(datas)
        notifyItemRangeInserted(0, items.size)
    }

    fun removeItem(position: Int) {
        // Accepts only 0..size-1. On an empty list size-1 is -1, so every position is rejected and
        // nothing is notified.
        if (position < 0 || position > items.size - 1) {
            return
        }
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setListener(listener: VideoImageItemListener) {
        this.listener = listener
    }

    fun updateItem(item: FileEntity, position: Int) {
        // Uses the same bounds rule as removeItem. An out-of-range position is ignored instead of
        // throwing.
        if (position < 0 || position > items.size - 1) {
            return
        }
        items[position] = item
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: VHolder<ViewBinding>, position: Int) {
        val binding = holder.getBinding()
        if (binding is PlayerItemVideoSlideBinding) {
            // position comes from RecyclerView and matches the notified contents of items, so it
            // is within range.
            val item = items[position]
            // The first frame of the video serves as its thumbnail
            Glide.with(binding.thumbImage).load(item.realFile)
                .frame(0L)
                .into(binding.thumbImage)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only keeps the binding so bind and click code can reach the slide's views.
     */
    inner class VHolder<VB : ViewBinding>(private val binding: VB) : RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): VB {
            return binding
        }

    }


    interface VideoImageItemListener {
        fun onPlayClick(position: Int)
        fun onItemClick(position: Int)
    }
}
