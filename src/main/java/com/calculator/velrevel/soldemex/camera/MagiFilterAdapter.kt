/*
 * Feeds a RecyclerView a fixed array of 43 filter cells: eight invisible padding cells, a plain
 * NONE cell at position 4 and 34 named filters after it. onBindViewHolder hides the padding
 * positions, fills every other cell from its FilterItem and shows the selection background only on
 * the cell that matches selectedIndex. A tap moves selectedIndex, asks the RecyclerView to rebind
 * the old and the new cell, then reports the filter to onItemClickListener.
 */
package com.calculator.velrevel.soldemex.camera

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.calculator.velrevel.R
import com.calculator.velrevel.soldemex.filter.MagiFilterType

import s.d.a.b
import s.d.a.k.s.c.x

import shared.app.core.feature.filter.FilterItem

class MagiFilterAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This array never changes, so an adapter position is also an index into it, and the click
     * handlers rely on that when they capture position.
     */
    private val filters: Array<FilterItem>
    private val hiddenPositions: IntArray
    /**
     * Position 4 is the fifth NONE entry, the first cell that is not hidden. A tap on a cell moves
     * the highlight there.
     */
    private var selectedIndex: Int = 4

    init {
        // The first four and the last four NONE items are invisible padding around the real filters
        filters = arrayOf(
            FilterItem(MagiFilterType.NONE),
            FilterItem(MagiFilterType.NONE),
            FilterItem(MagiFilterType.NONE),
            FilterItem(MagiFilterType.NONE),
            FilterItem(MagiFilterType.NONE),
            FilterItem(MagiFilterType.FAIRYTALE),
            FilterItem(MagiFilterType.COOL),
            FilterItem(MagiFilterType.SUNRISE),
            FilterItem(MagiFilterType.SUNSET),
            FilterItem(MagiFilterType.WHITECAT),
            FilterItem(MagiFilterType.BLACKCAT),
            FilterItem(MagiFilterType.SKINWHITEN),
            FilterItem(MagiFilterType.HEALTHY),
            FilterItem(MagiFilterType.ROMANCE),
            FilterItem(MagiFilterType.SAKURA),
            FilterItem(MagiFilterType.WARM),
            FilterItem(MagiFilterType.ANTIQUE),
            FilterItem(MagiFilterType.NOSTALGIA),
            FilterItem(MagiFilterType.CALM),
            FilterItem(MagiFilterType.LATTE),
            FilterItem(MagiFilterType.TENDER),
            FilterItem(MagiFilterType.EMERALD),
            FilterItem(MagiFilterType.EVERGREEN),
            FilterItem(MagiFilterType.AMARO),
            FilterItem(MagiFilterType.ARIZONA),
            FilterItem(MagiFilterType.EARLYBIRD),
            FilterItem(MagiFilterType.FREUD),
            FilterItem(MagiFilterType.INKWELL),
            FilterItem(MagiFilterType.KEVIN),
            FilterItem(MagiFilterType.PIXAR),
            FilterItem(MagiFilterType.RISE),
            FilterItem(MagiFilterType.SIERRA),
            FilterItem(MagiFilterType.SUTRO),
            FilterItem(MagiFilterType.SENTOSA),
            FilterItem(MagiFilterType.VALENCIA),
            FilterItem(MagiFilterType.WALDEN),
            FilterItem(MagiFilterType.CRUZ),
            FilterItem(MagiFilterType.CRAYON),
            FilterItem(MagiFilterType.SKETCH),
            FilterItem(MagiFilterType.NONE),
            FilterItem(MagiFilterType.NONE),
            FilterItem(MagiFilterType.NONE),
            FilterItem(MagiFilterType.NONE)
        )

        // This is computed after filters because it reads filters.size. With 43 items the tail
        // entries are 39, 40, 41 and 42, so adding a filter in the middle keeps the trailing
        // padding right.
        hiddenPositions = intArrayOf(
            0,
            1,
            2,
            3,
            filters.size - 4,
            filters.size - 3,
            filters.size - 2,
            filters.size - 1
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.magi_adapter_camera_filter_type_layout, parent, false)
        return FilterHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val filterHolder = holder as FilterHolder
        // Hidden cells return before any other setup, so this bind gives them no image, highlight
        // or click listener.
        if (hiddenPositions.contains(position)) {
            filterHolder.itemView.visibility = View.INVISIBLE
            return
        }

        // The dot marks the plain NONE cell at position 4, whichever cell is selected.
        filterHolder.point.visibility = if (position == 4) View.VISIBLE else View.INVISIBLE
        // Holders are recycled, so without this reset a holder last bound at a padding position
        // would stay INVISIBLE.
        filterHolder.itemView.visibility = View.VISIBLE

        val filterType = filters[position]
        // n and m both receive the same imageRes, and DEFAULT_FILTER_CORNER_RADIUS is wrapped by x
        // before it reaches the holder's filterImage.
        b.f(filterHolder.filterImage)
            .n(filterType.imageRes)
            .m(filterType.imageRes)
            .u(x(DEFAULT_FILTER_CORNER_RADIUS), true)
            .F(filterHolder.filterImage)

        filterHolder.selectBackground.visibility =
            if (selectedIndex == position) View.VISIBLE else View.INVISIBLE
        filterHolder.itemView.setOnClickListener { v ->
            val previousIndex = selectedIndex
            selectedIndex = position
            notifyItemChanged(previousIndex)
            notifyItemChanged(position)
            // This runs after the highlight update and is skipped when no listener is set; the
            // name is resolved from nameRes at tap time.
            onItemClickListener?.onItemClick(
                itemView = v,
                filterType = filterType.type,
                filterName = context.getString(filterType.nameRes)
            )
        }
    }

    /**
     * The count includes the eight padding cells, so it is 43 rather than the 35 visible cells.
     */
    override fun getItemCount(): Int {
        return filters.size
    }

    interface OnFilterClickListener {
        fun onItemClick(itemView: View, filterType: MagiFilterType, filterName: String)
    }

    /**
     * Looks up the three child views once per inflated cell so that each bind reuses them.
     */
    inner class FilterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val filterImage: ImageView = itemView.findViewById(R.id.filterImage)
        val selectBackground: View = itemView.findViewById(R.id.selectBackground)
        val point: View = itemView.findViewById(R.id.point)
    }

    companion object {
        private const val DEFAULT_FILTER_CORNER_RADIUS = 4
    }

    /**
     * This is null by default, and while it is null a tap only moves the highlight.
     */
    var onItemClickListener: OnFilterClickListener? = null
}
