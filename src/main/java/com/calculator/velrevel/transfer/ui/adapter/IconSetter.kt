/*
 * Puts a loaded icon into a history row's thumbnail view, or the fallback drawable when the icon
 * is null.
 */
package com.calculator.velrevel.transfer.ui.adapter

import android.graphics.drawable.Drawable
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding

fun setIcon(drawable: Drawable?, binding: TransferItemHistoryLinearBinding, fallbackDrawable: Drawable?) {
    if (drawable != null) {
        binding.thumbnailImage.setImageDrawable(drawable)
    } else {
        // If the fallback is also null, setImageDrawable(null) leaves the thumbnail empty.
        binding.thumbnailImage.setImageDrawable(fallbackDrawable)
    }
}
