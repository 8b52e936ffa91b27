package com.calculator.velrevel.setting.act.intruder

import galbetor.IntrudeTimeEvent
import galbetor.PendingDrawable
import galbetor.TimestampHolder
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calculator.velrevel.browser.ui.base.BaseAdapter
import com.calculator.velrevel.databinding.ItemIntruderDateBinding
import com.calculator.velrevel.databinding.ItemIntruderPhotoBinding
import java.io.File
import java.util.Date

/**
 * The intruder photo grid: a day header (spanning the whole row) followed by that day's photos,
 * as IntruderViewMode lists them. A tap on a photo hands it and its image view to [onPhotoClick].
 */
class IntruderPhotoAdapter(
    private val onPhotoClick: (PendingDrawable, ImageView) -> Unit
) : RecyclerView.Adapter<BaseAdapter.ViewHolder>() {

    private val items = ArrayList<TimestampHolder>()

    /** The image view of each bound photo cell, by file path, so the preview can animate from it. */
    val imageViews = HashMap<String, ImageView>()

    fun setItems(list: List<TimestampHolder>) {
        items.clear()
        items.addAll(list)
        imageViews.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position] is PendingDrawable) TYPE_PHOTO else TYPE_DATE

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (getItemViewType(position) == TYPE_DATE) manager.spanCount else 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = if (viewType == TYPE_DATE) {
            ItemIntruderDateBinding.inflate(inflater, parent, false)
        } else {
            ItemIntruderPhotoBinding.inflate(inflater, parent, false)
        }
        return BaseAdapter.ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseAdapter.ViewHolder, position: Int) {
        val item = items[position]
        when (val binding = holder.binding) {
            is ItemIntruderDateBinding -> {
                binding.intruderDate.text = (item as? IntrudeTimeEvent)?.intrudeTime ?: ""
            }
            is ItemIntruderPhotoBinding -> {
                val photo = item as PendingDrawable
                val context = binding.root.context
                binding.intruderTime.text = DateFormat.getTimeFormat(context).format(Date(photo.timestamp))
                Glide.with(binding.intruderPhoto).load(File(photo.intrudeFilePath)).centerCrop()
                    .into(binding.intruderPhoto)
                imageViews[photo.intrudeFilePath] = binding.intruderPhoto
                binding.root.setOnClickListener { onPhotoClick(photo, binding.intruderPhoto) }
            }
        }
    }

    private companion object {
        const val TYPE_DATE = 0
        const val TYPE_PHOTO = 1
    }
}
