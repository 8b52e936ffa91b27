/*
 * The adapter keeps its own mutable list of apps, which updateItems replaces in full. Binding a
 * row loads its icon with Glide from a URL built from the item's shortUrl, and the item's state
 * picks the button label and background. Clicks on the row or on its button both reach onItemClick
 * with the current position and the live items list.
 */
package com.calculator.velrevel.hidemore

import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.ItemHideMoreBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class HideMoreAdapter(private val onItemClick: (Int, List<HideMoreBean>) -> Unit) : RecyclerView.Adapter<HideMoreAdapter.VHolder>() {

    /**
     * The list is public because the activity reads it and changes beans in it directly.
     */
    val items = mutableListOf<HideMoreBean>()

    override fun onBindViewHolder(holder: VHolder, position: Int) {
        val bean = items[position]
        val binding = holder.binding

        // The placeholder and the error image use the same color, so a slow or failed icon shows
        // the same flat block.
        Glide.with(binding.ivAppIcon)
            .load("https://play-lh.googleusercontent.com/${bean.shortUrl}=s72-rw")
            .placeholder(R.color.c_404754)
            .error(R.color.c_404754)
            .into(binding.ivAppIcon)

        binding.tvTitle.text = bean.title
        binding.tvStar.text = bean.star
        binding.tvDownloads.text = bean.downloads
        binding.tvButton.text = binding.root.context.resources.getString(bean.state2TxtResId())
        binding.layoutButton.setBackgroundResource(bean.state2BackgroundResId())
    }

    inner class VHolder(val binding : ItemHideMoreBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder {
        val holder = VHolder(ItemHideMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.root.setOnClickListener {
            // The position is read at click time. NO_POSITION, which occurs while the layout is
            // being updated, is skipped.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClick.invoke(position, items)
            }
        }
        holder.binding.layoutButton.setOnClickListener {
            // The button forwards its click to the row, so both clicks go through one path.
            holder.binding.root.callOnClick()
        }
        return holder
    }

    fun updateItems(newItems: List<HideMoreBean>) {
        items.clear()
        items.addAll(newItems)
        // After the full replace, every row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
