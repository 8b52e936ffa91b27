/*
 * Shows a horizontal row of eight fixed text colors and reports the one the user taps. Names and
 * colors are resolved from resources once, when the adapter is built. selectedIndex starts at the
 * first entry, and each bind shows the selection mark only on that row. A tap on a different row
 * moves the selection, redraws the old and new rows, and passes that entry's name and color to the
 * registered ColorChangeListener.
 */
package com.calculator.velrevel.soldemex.edit.text

import galbetor.TextColorInfo
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R

class TextColorAdapter(private val context: Context?) : RecyclerView.Adapter<TextColorAdapter.TextColorViewHolder>() {
    /**
     * Starts at 0, the red entry, which matches the fragment's initial text color.
     */
    private var selectedIndex: Int = 0
    private var colorChangeListener: ColorChangeListener? = null
    /**
     * The array order sets the row positions that are shown and reported.
     */
    private val colors: Array<TextColorInfo> = arrayOf<TextColorInfo>(
        TextColorInfo(context?.getString(R.string.edit_text_red), context?.resources?.getColor(R.color.edit_text_color_red)),
        TextColorInfo(context?.getString(R.string.edit_text_orange), context?.resources?.getColor(R.color.edit_text_color_orange)),
        TextColorInfo(context?.getString(R.string.edit_text_yellow), context?.resources?.getColor(R.color.edit_text_color_yellow)),
        TextColorInfo(context?.getString(R.string.edit_text_green), context?.resources?.getColor(R.color.edit_text_color_green)),
        TextColorInfo(context?.getString(R.string.edit_text_blue), context?.resources?.getColor(R.color.edit_text_color_blue)),
        TextColorInfo(context?.getString(R.string.edit_text_purple), context?.resources?.getColor(R.color.edit_text_color_purple)),
        TextColorInfo(context?.getString(R.string.edit_text_black), context?.resources?.getColor(R.color.edit_text_color_black)),
        TextColorInfo(context?.getString(R.string.edit_text_white), context?.resources?.getColor(R.color.edit_text_color_white))
    )

    override fun onBindViewHolder(holder: TextColorViewHolder, position: Int) {
        var selectView = holder.getSelectView()
        if (selectedIndex == position) {
            selectView.visibility = View.VISIBLE
        } else {
            selectView.visibility = View.GONE
        }

        var item = colors[position]
        // The black entry is recognized by its localized name and gets a fixed swatch tint instead
        // of its own color; the listener still receives the entry's real color.
        if (item.name == context?.getString(R.string.edit_text_black)) {
            holder.getColorView().backgroundTintList = ColorStateList.valueOf(Color.parseColor("#4A4A4A"))
        } else {
            holder.getColorView().backgroundTintList = ColorStateList.valueOf(item.color!!)
        }
        holder.itemView.setOnClickListener {
            // Tapping the row that is already selected does nothing, so the listener fires only on
            // a change. For example, moving from 0 to 3 rebinds rows 0 and 3, hiding the mark on 0
            // and showing it on 3.
            if (selectedIndex != position) {
                val lastIndex = selectedIndex
                selectedIndex = position
                notifyItemChanged(lastIndex)
                notifyItemChanged(position)
                colorChangeListener?.onColorChanged(item.name!!, item.color!!)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextColorViewHolder {
        return TextColorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text_color_layout, parent, false))
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    /**
     * Looks up the swatch and the selection mark once per inflated row, so later binds reuse them.
     */
    inner class TextColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val colorView: View
        private val selectView: View

        init {
            colorView = itemView.findViewById(R.id.colorView)
            selectView = itemView.findViewById(R.id.selectView)
        }

        fun getColorView(): View {
            return colorView
        }

        fun getSelectView(): View {
            return selectView
        }
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setColorChangeListener(colorChangeListener: ColorChangeListener) {
        this.colorChangeListener = colorChangeListener
    }


    interface ColorChangeListener {
        fun onColorChanged(colorName: String, color: Int)
    }
}
