/*
 * Shows a drop-down popup listing four gallery sort options and reports each tap to a
 * caller-supplied listener as a sort type plus a direction. The outer class builds the option
 * list, wraps it in a RecyclerView adapter and configures the PopupWindow. The inner adapter reads
 * and writes the outer ascending and selectedType properties, so the highlighted row and its arrow
 * icon follow the latest choice while the popup stays open. Rows are redrawn after every tap.
 */
package com.calculator.velrevel.soldemex.gallery.dialog

import galbetor.DensityUtils
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R

class SortPopupWindow(
    val context: Context,
    var ascending: Boolean,
    listener: OnSortSelectedListener,
    var selectedType: Int?
) {
    private val popupWindow: PopupWindow = PopupWindow(context)
    /**
     * Row order comes from insertion order, not from the type codes: created (3) sits before size
     * (2), so a row's index and its type differ.
     */
    private val sortList = mutableListOf<SortBean>()

    init {
        sortList.add(SortBean(R.string.name, 0))
        sortList.add(SortBean(R.string.added, 1))
        sortList.add(SortBean(R.string.created, 3))
        sortList.add(SortBean(R.string.size, 2))
    }

    /**
     * Runs after the first init block because Kotlin runs initializers in declaration order, so
     * sortList is already filled. The selected bean is the last one whose type equals
     * selectedType; it is null when selectedType is null, since every bean is then rejected, or
     * when no type matches.
     */
    private val sortAdapter = SortAdapter(sortList, { sortBean, ascending ->
        listener.onSortSelected(sortBean, ascending)
    }, sortList.lastOrNull { sortBean -> sortBean.type == (selectedType ?: return@lastOrNull false) })

    init {
        val popupWindowView =
            LayoutInflater.from(context).inflate(R.layout.layout_pop_gallery_sort, null)
        val sortRecyclerView: RecyclerView = popupWindowView.findViewById(R.id.rv_gallery_sort)
        sortRecyclerView.layoutManager = LinearLayoutManager(context)
        sortRecyclerView.adapter = sortAdapter
        popupWindow.contentView = popupWindowView
        popupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The transparent background, together with outside-touchable and focusable, lets a tap
        // outside the popup close it.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
    }

    fun show(anchorView: View) {
        // With Gravity.END, the popup's end edge lines up with the anchor's end edge. The negative
        // 45 dp vertical offset lifts the popup so it overlaps the anchor.
        PopupWindowCompat.showAsDropDown(
            popupWindow, anchorView, 0, DensityUtils.dpToPxInt(-45),
            Gravity.END
        )

    }

    class SortBean(@StringRes val nameRes: Int, val type: Int)

    fun interface OnSortSelectedListener {
        fun onSortSelected(sortBean: SortBean, ascending: Boolean)
    }

    class SortItemView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView = itemView.findViewById<TextView>(R.id.tvGallerySortType)!!
        val selectedIcon = itemView.findViewById<ImageView>(R.id.ivGallerySortSelected)!!
    }

    inner class SortAdapter(
        private val data: List<SortBean>,
        private val listener: OnSortSelectedListener,
        selected: SortBean?
    ) : RecyclerView.Adapter<SortItemView>() {
        /**
         * Example: selectedType 2 matches the size bean, giving position 3. With no selected bean,
         * row 1 (added) is highlighted.
         */
        private var selectedPosition: Int = selected?.let { selected ->
            data.indexOfLast { it.type == selected.type }
        } ?: 1

        override fun onBindViewHolder(holder: SortItemView, position: Int) {
            holder.textView.setText(data[position].nameRes)
            // Only the highlighted row shows the arrow. Other rows keep the icon INVISIBLE, not
            // GONE, so the text stays in the same place.
            if (selectedPosition == position) {
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.c_7CA3FF))
                holder.selectedIcon.visibility = View.VISIBLE
                if (ascending) {
                    holder.selectedIcon.setImageResource(R.drawable.ic_sort_asc)
                } else {
                    holder.selectedIcon.setImageResource(R.drawable.ic_sort_desc)
                }
            } else {
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                holder.selectedIcon.visibility = View.INVISIBLE
            }
            holder.itemView.setOnClickListener {
                val sortBean = data[position]
                // Clicking the current type while ascending switches it to descending
                var nextAsc = true
                // Tapping a different type, or the current type while descending, leaves nextAsc
                // true, giving ascending order.
                selectedType?.let { type ->
                    if (sortBean.type == type && ascending) {
                        nextAsc = false
                    }
                }
                // The listener receives the new direction before this popup's own state is
                // updated.
                listener.onSortSelected(sortBean, nextAsc)
                if (selectedType != sortBean.type) {
                    selectedType = sortBean.type
                }
                if (nextAsc != ascending) {
                    ascending = nextAsc
                }
                selectedPosition = position
                // A full rebind is needed so the previously highlighted row loses its colour and
                // icon.
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortItemView {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_gallery_sort, parent, false)
            return SortItemView(view)
        }

        override fun getItemCount(): Int {
            return data.size
        }
    }
}
