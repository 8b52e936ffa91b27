/*
 * Shows a fixed list of videos as thumbnail slides, taking the first frame of each video from a
 * Media path or a FileEntity file. Taps on a slide are passed to an optional
 * HideVideoItemListener. onCreateViewHolder wires the click handlers once per holder, and
 * onBindViewHolder only loads the thumbnail. Each handler reads the holder's current adapter
 * position when the tap happens, so a recycled holder reports the item it now shows.
 */
package com.calculator.velrevel.player

import galbetor.Marker2
import galbetor.Toggleable
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.calculator.velrevel.databinding.PlayerItemVideoSlideBinding
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.filemgr.picker.models.Media

class HideVideoSlideAdapter(
    private val mContext: Context,
    private val datas: List<Toggleable>
) : RecyclerView.Adapter<HideVideoSlideAdapter.VHolder<ViewBinding>>() {

    /**
     * Stays null until setListener is called; until then every tap is dropped by the safe call.
     */
    private var listener: HideVideoItemListener? = null

    override fun onBindViewHolder(holder: VHolder<ViewBinding>, position: Int) {
        val toggleable: Toggleable = datas[position]
        // Each Toggleable's data must be a Marker2, or this cast throws a ClassCastException. A
        // Marker2 that is neither Media nor FileEntity leaves the image view untouched.
        val data: Marker2 = toggleable.data as Marker2

        val binding: ViewBinding? = holder.getBinding()

        if (binding is PlayerItemVideoSlideBinding) {
            // The first frame of the video serves as its thumbnail
            if (data is Media) {
                Glide.with(binding.thumbImage).load(data.path)
                    .frame(0L)
                    .into(binding.thumbImage)
            } else if (data is FileEntity) {
                Glide.with(binding.thumbImage).load(data.realFile.absolutePath)
                    .frame(0L)
                    .into(binding.thumbImage)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder<ViewBinding> {
        val inflater = LayoutInflater.from(mContext)
        val binding = PlayerItemVideoSlideBinding.inflate(inflater, parent, false)

        val holder: VHolder<ViewBinding> = VHolder(binding)

        // The holder was built from the binding inflated just above, so this cast always succeeds.
        val binding1: ViewBinding? = holder.getBinding()
        (binding1 as PlayerItemVideoSlideBinding).playButton.setOnClickListener { v: View? ->
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                listener?.onItemClick(holder.adapterPosition)
            }
        }

        // A plain tap on the row goes to onItemLongClick. No long-press listener is set here.
        binding.root.setOnClickListener { v: View? ->
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                listener?.onItemLongClick(holder.adapterPosition)
            }
        }

        return holder
    }

    fun setListener(listener: HideVideoItemListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Only keeps the binding so bind and click code can reach the slide's views.
     */
    inner class VHolder<VB : ViewBinding>(private val binding: VB) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun getBinding(): VB {
            return binding
        }
    }

    interface HideVideoItemListener {
        fun onItemClick(position: Int)
        fun onItemLongClick(position: Int)
    }


}
