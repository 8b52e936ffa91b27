/*
 * Shows the loaded icon in ivPreview, or placeHolderDrawable when the icon is null; when both are
 * null the preview is cleared.
 */
package com.calculator.velrevel.transfer.ui.adapter

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding

@MainThread
internal fun linearIconUpdater(
    icon: Drawable?,
    binding: TransferItemHistoryLinearBinding,
    placeHolderDrawable: Drawable?
) {
    if (icon != null) {
        binding.ivPreview.setImageDrawable(icon)
    } else {
        binding.ivPreview.setImageDrawable(placeHolderDrawable)
    }
}
