/*
 * Custom vertical card that builds one clickable row per SettingItem, with an icon, a label of up
 * to two lines, an optional newView and an optional rightView. Rows are separated by faint one-dp
 * dividers, and an optional group title can be inserted above them. setData writes the created row
 * and divider views back onto each item, so callers can reach them later through findItemByType.
 * Margins flip with AppUtils2.isRtlSupported so that spacing always sits on the side that faces
 * the following element.
 */
package com.calculator.velrevel.setting

import galbetor.AppUtils2
import galbetor.SettingItem
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.renrafen.velrevel.base.model.R
import com.calculator.velrevel.R.color
import com.calculator.velrevel.R.drawable

class SettingCardView(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs) {

    /**
     * Dimensions are read once at construction, converted to pixels and truncated to whole pixels.
     */
    private val pad10dp = resources.getDimension(R.dimen.lib_percent_10dp).toInt()
    private val pad4dp = resources.getDimension(R.dimen.lib_percent_4dp).toInt()
    private val pad16dp = resources.getDimension(R.dimen.lib_percent_16dp).toInt()
    private val pad20dp = resources.getDimension(R.dimen.lib_percent_20dp).toInt()
    private val rowHeight = resources.getDimension(R.dimen.lib_percent_48dp).toInt()
    /**
     * Holds the items from the latest setData, which findItemByType searches.
     */
    private val items = mutableListOf<SettingItem>()

    init {
        setBackgroundResource(drawable.bg_blue_393f4a_8)
        orientation = VERTICAL
    }

    /**
     * Each call appends new rows to the card and does not remove views added by earlier calls.
     */
    fun setData(data: List<SettingItem>) {
        items.clear()
        items.addAll(data)
        items.forEachIndexed { index, item ->
            val container = LinearLayoutCompat(context).apply {
                layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    rowHeight
                )
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(pad20dp, 0, pad20dp, 0)
                setOnClickListener(item.listener)
                // Only the last row gets the background with rounded bottom corners, so the card
                // keeps its bottom rounding; with three items, indexes 0 and 1 get the plain
                // background and index 2 gets the rounded one.
                setBackgroundResource(if (index != items.size - 1) drawable.bg_blue_393f4a else drawable.bg_blue_393f4a_down_8)
                // The row is stored on the item so callers can toggle or restyle it after lookup.
                item.containerView = this
                this@SettingCardView.addView(this)
            }
            ImageView(context).apply {
                layoutParams = LayoutParams(pad20dp, pad20dp)
                setImageDrawable(ContextCompat.getDrawable(context, item.icon))
                container.addView(this)
                // The margin is applied after addView and written back; the 16dp gap goes on the
                // side facing the label, left under RTL and right otherwise.
                val params = layoutParams as LayoutParams
                params.setMargins(
                    if (AppUtils2.isRtlSupported()) pad16dp else 0,
                    0,
                    if (AppUtils2.isRtlSupported()) 0 else pad16dp,
                    0
                )
                layoutParams = params
            }
            TextView(context).apply {
                // Without a newView the label takes all leftover width at weight 1, pushing any
                // rightView to the far end; with a newView it wraps its text so the newView sits
                // right after it.
                layoutParams = if (item.newView == null) {
                    LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f
                    )
                } else {
                    LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                }
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                text = context.getString(item.name)
                typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTextColor(ContextCompat.getColor(context, color.white))
                letterSpacing = 0.02F
                setLineSpacing(-resources.getDimension(R.dimen.lib_percent_1sp), 1F)
                container.addView(this)
                val params = layoutParams as LayoutParams
                // The label's trailing gap is 4dp when a newView follows it and 10dp otherwise,
                // placed left or right according to the same RTL check.
                params.setMargins(
                    if (AppUtils2.isRtlSupported()) (if (item.newView != null) pad4dp else pad10dp) else 0,
                    0,
                    if (AppUtils2.isRtlSupported()) 0 else (if (item.newView != null) pad4dp else pad10dp),
                    0
                )
                layoutParams = params
            }
            item.newView?.let { container.addView(it) }
            item.rightView?.let { container.addView(it) }

            // Divider below every row except the last one
            if (index != items.size - 1) {
                View(context).apply {
                    setBackgroundColor(ContextCompat.getColor(context, color.white))
                    alpha = 0.04F
                    // This addView belongs to the card, not the row, so the divider becomes a
                    // sibling between two rows.
                    addView(this)
                    val params = layoutParams as ViewGroup.LayoutParams
                    params.width = Int.MAX_VALUE
                    // The divider is a one-dp line of white at 0.04 alpha, and it is stored on the
                    // item as bottomLineView.
                    params.height = resources.getDimension(R.dimen.lib_percent_1dp).toInt()
                    layoutParams = params
                    item.bottomLineView = this
                }
            }
        }
    }

    /**
     * The title is inserted at index 0, so it appears above the rows whether it is added before or
     * after setData.
     */
    fun setGroupName(name: String) {
        TextView(context).apply {
            text = name
            setTextColor(ContextCompat.getColor(context, color.c_7CA3FF))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
            letterSpacing = 0.02F
            setLineSpacing(-resources.getDimension(R.dimen.lib_percent_1sp), 1F)
            addView(this, 0)
            val params = layoutParams as LayoutParams
            params.setMargins(
                pad20dp,
                pad16dp,
                pad20dp,
                pad10dp
            )
            layoutParams = params
        }

    }

    /**
     * Returns the first item whose id matches, or null if none matches or setData has not run.
     */
    fun findItemByType(action: Int): SettingItem? {
        return items.find {
            it.id == action
        }
    }
}
