/*
 * Shows twelve disguise icons with one selected, starting from the position the caller passes in.
 * Binding loads each icon through Glide with a centre crop and 14dp rounded corners. It marks the
 * selected cell synchronously and records that cell in boundSelectedPosition. A click updates
 * selectedPosition and hands the whole icon list and the new position to the callback. It then
 * rebinds the previously bound selected cell and the new one.
 */
package com.calculator.velrevel.setting.adapter

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import galbetor.DensityUtils
import galbetor.Invoker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.ItemDisguiseBinding

class DisguiseAdapter(
    private val context: Context,
    private var selectedPosition: Int,
    private val onItemClick: (MutableList<Int>, Int) -> kotlin.Unit
) : RecyclerView.Adapter<DisguiseAdapter.ViewHolder<ViewBinding>>() {

    class ViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    private var items = mutableListOf<Int>()

    //刚绑定时的选中位置，由于某些逻辑，selectedPosition可能会更改
    private var boundSelectedPosition = 0

    private val requestOptions = RequestOptions()
        .transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPxInt(14)))

    init {
        items.add(R.mipmap.ic_disguise_app)
        items.add(R.mipmap.ic_disguise_app_1)
        items.add(R.mipmap.ic_disguise_app_2)
        items.add(R.mipmap.ic_disguise_app_3)
        items.add(R.mipmap.ic_disguise_app_4)
        items.add(R.mipmap.ic_disguise_app_5)
        items.add(R.mipmap.ic_disguise_app_6)
        items.add(R.mipmap.ic_disguise_app_7)
        items.add(R.mipmap.ic_disguise_app_8)
        items.add(R.mipmap.ic_disguise_app_9)
        items.add(R.mipmap.ic_disguise_app_10)
        items.add(R.mipmap.ic_disguise_app_11)
    }

    override fun onBindViewHolder(holder: ViewHolder<ViewBinding>, position: Int) {
        val binding = (holder.binding as ItemDisguiseBinding)
        val icon = items[position]
        Glide.with(context)
            .load(icon)
            .error(icon)
            .apply(requestOptions)
            .into(binding.ivAppIcon)

        // Both branches set the background and the check mark because holders are reused.
        if (selectedPosition == position) {
            binding.ivAppIcon.setBackgroundResource(R.drawable.ic_disguise_icon_selected)
            binding.ivChecked.visibility = View.VISIBLE
            // This value starts at 0, so if the selected row has not been bound yet, a click
            // rebinds position 0 instead.
            boundSelectedPosition = position
        } else {
            binding.ivAppIcon.background = null
            binding.ivChecked.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<ViewBinding> {
        val binding = ItemDisguiseBinding.inflate(LayoutInflater.from(context))
        return ViewHolder<ViewBinding>(binding).apply {
            itemView.setOnClickListener {
                val size = items.size
                if (adapterPosition < 0 || adapterPosition >= size) {
                    return@setOnClickListener
                }
                // Tapping the current selection does nothing and fires no callback.
                if (adapterPosition == selectedPosition) {
                    return@setOnClickListener
                }
                selectedPosition = adapterPosition
                onItemClick.invoke(items, selectedPosition)
                // Example: with 2 bound as selected, tapping 5 calls back with 5 and rebinds 2 and
                // 5. Binding 5 then sets boundSelectedPosition to 5.
                notifyItemChanged(boundSelectedPosition)
                notifyItemChanged(selectedPosition)
            }
        }
    }

    override fun getItemCount() = items.size
}
