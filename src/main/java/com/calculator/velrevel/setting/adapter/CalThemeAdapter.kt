/*
 * Shows six calculator theme previews with one selected and reports the chosen theme key to the
 * caller. Keys and adapter positions are converted by two mirror-image mappings, which must agree
 * with the order of the images added in init. A click stores the new position, passes its key to
 * the callback and rebinds the old and new cells. Binding loads each preview through Glide and
 * adds the selection frame and check mark only after the image is ready.
 */
package com.calculator.velrevel.setting.adapter

import galbetor.DensityUtils
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestListener
import galbetor.Invokable2
import galbetor.RoundCornersTransform

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.renrafen.velrevel.base.model.R.dimen
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.ItemCalThemeBinding

class CalThemeAdapter(
    private val recyclerView: RecyclerView,
    currTheme: String,
    private val onItemClick: (String) -> kotlin.Unit
) : RecyclerView.Adapter<CalThemeAdapter.ViewHolder<ViewBinding>>() {

    private var selectedPosition = themeToPosition(currTheme)

    /**
     * Unknown keys fall back to position 1, the same position as "A". For example, "E" maps to 0,
     * whose image is cal_theme_e.
     */
    private fun themeToPosition(currTheme: String) = when (currTheme) {
        "A" -> 1
        "B" -> 2
        "C" -> 3
        "D" -> 4
        "E" -> 0
        "F" -> 5
        else -> 1
    }

    /**
     * This is the inverse of themeToPosition for positions 0 to 5, so a key survives the round
     * trip; any other position yields "A".
     */
    private fun positionToTheme(position: Int) = when (position) {
        1 -> "A"
        2 -> "B"
        3 -> "C"
        4 -> "D"
        0 -> "E"
        5 -> "F"
        else -> "A"

    }

    fun getSelectedPosition() = selectedPosition

    class ViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter ?: return
            // The first two positions get a top margin, and positions above itemCount - 3 get a
            // bottom margin. With six items, that means 0 and 1 at the top and 4 and 5 at the
            // bottom.
            if (position < 2) outRect.top = parent.resources.getDimensionPixelOffset(
                dimen.lib_percent_10dp
            )
            if (position > adapter.itemCount - 3) outRect.bottom =
                parent.resources.getDimensionPixelOffset(dimen.lib_percent_10dp)
        }
    }

    private var items = mutableListOf<Int>()
    /**
     * FitCenter runs before RoundCornersTransform, and override requests 360 by 640 pixels instead
     * of the view's size.
     */
    private val requestOptions = RequestOptions()
        .transform(FitCenter(), RoundCornersTransform(
            DensityUtils.dpToPx(12f),
            Color.parseColor("#4DCCDCFF"),
            DensityUtils.dpToPx(1f)
        ))
        .override(360, 640)

    init {
        items.add(R.mipmap.cal_theme_e)
        items.add(R.mipmap.cal_theme_base)
        items.add(R.mipmap.cal_theme_b)
        items.add(R.mipmap.cal_theme_c)
        items.add(R.mipmap.cal_theme_d)
        items.add(R.mipmap.cal_theme_f)
    }

    override fun onBindViewHolder(holder: ViewHolder<ViewBinding>, position: Int) {
        val binding = (holder.binding as ItemCalThemeBinding)
        // Holders are reused, so the frame and check mark are cleared first; otherwise a recycled
        // cell could keep the previous selection's look.
        binding.ivAppIcon.background = null
        binding.ivChecked.visibility = View.GONE
        Glide.with(binding.ivAppIcon)
            .load(items[position])
            .apply(requestOptions)
            .listener(object : RequestListener<Drawable> {
                // The selection frame is shown only once the image has loaded
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The listener compares the position captured at bind time with the selection
                    // that is current when the load finishes.
                    if (selectedPosition == position) {
                        binding.ivAppIcon.setBackgroundResource(R.drawable.ic_cal_theme_selected)
                        binding.ivChecked.visibility = View.VISIBLE
                    }
                    // Returning false lets Glide still put the drawable into the view.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed load also returns false, which leaves Glide's default handling in
                    // place, and the selection frame is never shown.
                    return false
                }
            })
            .into(binding.ivAppIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<ViewBinding> {
        val binding = ItemCalThemeBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder<ViewBinding>(binding).apply {
            itemView.setOnClickListener {
                val size = items.size
                // adapterPosition is -1 while the holder has no position, so such clicks are
                // ignored.
                if (adapterPosition < 0 || adapterPosition >= size) {
                    return@setOnClickListener
                }
                // The old position is saved before it is overwritten so that its cell can be
                // rebound without the frame. For example, with 1 selected, tapping 3 calls back
                // with "C" and refreshes 1 and 3.
                val lastPosition = selectedPosition
                if (adapterPosition == lastPosition) {
                    return@setOnClickListener
                }
                selectedPosition = adapterPosition
                onItemClick.invoke(positionToTheme(selectedPosition))
                notifyItemChanged(lastPosition)
                notifyItemChanged(selectedPosition)
            }
        }
    }

    override fun getItemCount() = items.size
    override fun getItemId(position: Int) = position.toLong()
}
