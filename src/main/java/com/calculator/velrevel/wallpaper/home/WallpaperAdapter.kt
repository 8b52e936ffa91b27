/*
 * Binds a list of Wallpaper items to grid cells, drawing either an add tile or an image tile with
 * a selection marker. setWallpapers replaces the whole backing list and rebinds every cell. Each
 * bind attaches a click handler that passes the item and its position to the single registered
 * ItemClickListener.
 */
package com.calculator.velrevel.wallpaper.home

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import galbetor.DisplayUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calculator.velrevel.databinding.ItemWallpaperBinding
import com.calculator.velrevel.wallpaper.data.Wallpaper

class WallpaperAdapter : RecyclerView.Adapter<WallpaperAdapter.WallpaperHolder>() {

    /**
     * setWallpapers copies the caller's elements into this list, so later changes to the caller's
     * list are not seen until the next call.
     */
    private val wallpapers = ArrayList<Wallpaper>()
    private var itemClickListener: ItemClickListener? = null

    interface ItemClickListener {
        fun onItemClick(wallpaper: Wallpaper, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperHolder {
        val binding = ItemWallpaperBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return WallpaperHolder(binding)
    }

    override fun onBindViewHolder(holder: WallpaperHolder, position: Int) {
        // The listener is passed in on each bind, so a listener set after cells are bound takes
        // effect only when they are rebound.
        holder.bind(wallpapers[position], position, itemClickListener)
    }

    fun setWallpapers(data: List<Wallpaper>) {
        wallpapers.clear()
        wallpapers.addAll(data)
        // Full refresh with no diffing: every visible cell is rebound.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun getItemCount(): Int {
        return wallpapers.size
    }

    class WallpaperHolder(private val binding: ItemWallpaperBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(wallpaper: Wallpaper, position: Int, itemClickListener: ItemClickListener?) {
            binding.nameTv.text = wallpaper.name
            when (wallpaper.itemType) {
                // "add" tile
                1001 -> {
                    // Cancels any image load still pending for this recycled cell, so it cannot
                    // draw into the add tile afterwards.
                    Glide.with(itemView).clear(binding.contentIv)
                    binding.contentIv.setImageDrawable(null)
                    binding.addView.visibility = View.VISIBLE
                    binding.selectView.visibility = View.INVISIBLE
                    binding.checkView.visibility = View.INVISIBLE
                }
                // wallpaper tile
                1002 -> {
                    when (wallpaper.sourceType) {
                        // Source type 2001 loads the drawable from resourcesId, and 2002 loads
                        // from the file path. Both are cropped to fill and rounded by 6 dp
                        // converted to pixels. Other source types start no load.
                        2001 -> {
                            Glide.with(itemView)
                                .load(wallpaper.resourcesId)
                                .transform(CenterCrop(), RoundedCorners(DisplayUtil.dpToPxInt(6)))
                                .into(binding.contentIv)
                        }
                        2002 -> {
                            Glide.with(itemView)
                                .load(wallpaper.path)
                                .transform(CenterCrop(), RoundedCorners(DisplayUtil.dpToPxInt(6)))
                                .into(binding.contentIv)
                        }
                    }

                    binding.addView.visibility = View.INVISIBLE
                    // The highlight and the check mark both follow wallpaper.selected.
                    binding.selectView.visibility =
                        if (wallpaper.selected) View.VISIBLE else View.INVISIBLE
                    binding.checkView.visibility =
                        if (wallpaper.selected) View.VISIBLE else View.INVISIBLE
                }
                else -> {

                }
            }

            // The position is captured at bind time and stays correct because setWallpapers
            // rebinds all cells on any change. With no listener set, taps do nothing.
            itemView.setOnClickListener {
                itemClickListener?.onItemClick(wallpaper, position)
            }
        }
    }
}
