/*
 * Stacks two texts vertically: setTitle writes the upper one and setInfo the lower one. The layout
 * is inflated as a merge, so its children attach directly here, and the vertical orientation set
 * in init decides how they stack.
 */
package info.garlalix.weather.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.LinearLayoutCompat

import info.garlalix.weather.databinding.LayoutTitleContentBinding

class SimpleInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayoutCompat(context, attrs) {

    private val binding = LayoutTitleContentBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    /**
     * A null selected leaves the current selection state untouched, so callers can change the text
     * alone; true or false sets it.
     */
    fun setInfo(info: String, selected: Boolean? = null) {
        binding.tvDown.text = info
        if (selected != null) {
            binding.tvDown.isSelected = selected
        }
    }

    fun setTitle(title: String, selected: Boolean? = null) {
        binding.tvUp.text = title
        if (selected != null) {
            binding.tvUp.isSelected = selected
        }
    }


}
