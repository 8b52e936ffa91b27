/*
 * Shows each NavScreen as a row with its favicon, title and snapshot, and reports taps to its
 * owner as a row index. Taps on the row or its snapshot call onItemClickListener, and taps on the
 * delete icon call onItemDelete. selectedPosition marks one row's background as selected.
 * setSelectedPosition and setData only store the new value, so rows already drawn keep their old
 * look until they are bound again.
 */
package com.renrafen.velrevel.browser.ui.navscreen

import galbetor.Invokable2
import galbetor.NavScreen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2ItemNavScreenBinding

class NavScreenAdapter(
    private var mCtx: Context,
    private var mData: List<NavScreen>,
    private var selectedPosition: Int,
    private val onItemClickListener: Invokable2,
    private val onItemDelete: Invokable2
) : RecyclerView.Adapter<NavScreenAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = Browser2ItemNavScreenBinding.inflate(
            LayoutInflater.from(mCtx),
            parent,
            false
        )
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData[position]
        // A null favicon, title or snapshot clears that view, so a recycled row shows nothing of
        // the tab it showed before.
        holder.iconView.setImageBitmap(item.favicon)
        holder.titleView.text = item.title
        holder.snapView.setImageBitmap(item.screenBg)
        holder.itemView.setOnClickListener {
            // The position is captured at this bind, so a tap passes the index the row had when it
            // was last bound.
            onItemClickListener.invoke(position)
        }
        holder.snapView.setOnClickListener {
            onItemClickListener.invoke(position)
        }
        holder.deleteView.setOnClickListener {
            onItemDelete.invoke(position)
        }
        // A value outside the list, such as -1, leaves no row selected.
        holder.backgroundView.isSelected = selectedPosition == position
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    fun setData(data: List<NavScreen>) {
        this.mData = data
    }

    /**
     * Looks up the row's views once when the holder is made, so each bind reuses them instead of
     * searching the view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.iv_web_icon)
        val titleView: TextView = itemView.findViewById(R.id.tv_web_title)
        val deleteView: ImageView = itemView.findViewById(R.id.iv_delete)
        val snapView: ImageView = itemView.findViewById(R.id.iv_snap_window)
        val backgroundView: View = itemView.findViewById(R.id.bgView)
    }
}
