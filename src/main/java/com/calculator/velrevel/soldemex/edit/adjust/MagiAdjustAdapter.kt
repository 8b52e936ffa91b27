/*
 * Supplies the horizontal strip of adjustment icons and tracks which one is selected. Twelve slots
 * hold four NONE placeholders at each end around the four real adjustments, and the placeholders
 * bind invisible and ignore taps. A tap on a different real item moves the selection, rebinds the
 * old and new rows to update their activated state, and reports the item's view, type and name to
 * the listener.
 */
package com.calculator.velrevel.soldemex.edit.adjust

import galbetor.AdjustInfo
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import com.calculator.velrevel.soldemex.filter.MagiFilterType

class MagiAdjustAdapter(private val context: Context?) :
    RecyclerView.Adapter<MagiAdjustAdapter.AdjustHolder>() {
    private var adjustChangeListener: AdjustChangeListener? = null
    private val adjustItems = arrayOf(
        AdjustInfo(MagiFilterType.NONE),
        AdjustInfo(MagiFilterType.NONE),
        AdjustInfo(MagiFilterType.NONE),
        AdjustInfo(MagiFilterType.NONE),
        AdjustInfo(MagiFilterType.BRIGHTNESS),
        AdjustInfo(MagiFilterType.CONTRAST),
        AdjustInfo(MagiFilterType.SATURATION),
        AdjustInfo(MagiFilterType.COLOR_TEMPERATURE),
        AdjustInfo(MagiFilterType.NONE),
        AdjustInfo(MagiFilterType.NONE),
        AdjustInfo(MagiFilterType.NONE),
        AdjustInfo(MagiFilterType.NONE)
    )
    /**
     * Index 4 is BRIGHTNESS, the first real adjustment.
     */
    private var selectedPosition = 4
    // Placeholder positions at both ends; their items are kept invisible and not selectable
    private val hiddenPositions = intArrayOf(
        0,
        1,
        2,
        3,
        this.adjustItems.size - 4,
        this.adjustItems.size - 3,
        this.adjustItems.size - 2,
        this.adjustItems.size - 1
    )

    interface AdjustChangeListener {
        fun onAdjustChanged(childView: View, adjustType: MagiFilterType, name: String)
    }

    inner class AdjustHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.adjustImage)
    }

    fun setAdjustChangeListener(adjustChangeListener: AdjustChangeListener) {
        this.adjustChangeListener = adjustChangeListener
    }

    override fun getItemCount() = adjustItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdjustHolder {
        return AdjustHolder(LayoutInflater.from(this.context).inflate(
            R.layout.item_adjust_layout, parent, false
        )
        )
    }

    override fun onBindViewHolder(holder: AdjustHolder, position: Int) {
        if (position in this.hiddenPositions) {
            holder.itemView.visibility = View.INVISIBLE
            return
        }
        // Visibility is reset explicitly because a recycled holder may last have been bound to a
        // hidden slot.
        holder.itemView.visibility = View.VISIBLE
        val adjust = adjustItems[position]
        holder.imageView.setBackgroundResource(adjust.iconRes)
        holder.imageView.isActivated = selectedPosition == position
        holder.itemView.setOnClickListener {
            // The check skips hidden slots and taps on the item already selected, so the listener
            // fires only on a real change.
            if (position !in hiddenPositions && selectedPosition != position) {
                val previousPosition = selectedPosition
                selectedPosition = position
                // Rebinding both rows turns isActivated off on the old icon and on for the new
                // one.
                notifyItemChanged(previousPosition)
                notifyItemChanged(position)
                adjustChangeListener?.onAdjustChanged(
                    holder.itemView, adjust.type, adjust.name
                )
            }
        }
    }
}
