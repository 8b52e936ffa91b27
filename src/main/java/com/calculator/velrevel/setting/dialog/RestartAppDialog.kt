/*
 * Shows a confirmation dialog with an app icon preview, loaded from iconResId through Glide, and
 * calls onRestartClick when the user confirms. onCreate sizes the window and then fills the views;
 * the restart button closes the dialog before running the callback, while cancel only closes it.
 */
package com.calculator.velrevel.setting.dialog

import galbetor.DensityUtil
import galbetor.NoArgCallback
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogRestartAppBinding

class RestartAppDialog(
    private val ctx: Context,
    private val styleIndex: Int,
    private val iconResId: Int,
    themeResId: Int,
    private val onRestartClick: NoArgCallback,
) : BaseDialog<DialogRestartAppBinding>(ctx, themeResId) {

    private fun setupViews() {
        binding.btnRestart.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.tvRestartTitle.text = ctx.resources.getString(R.string.replace_app_icon)
        binding.btnRestart.text = ctx.resources.getString(R.string.change)
        // The same resource is used as the error image. CenterCrop runs before RoundedCorners, so
        // the corners are cut from the cropped image, with the radius taken from
        // DensityUtil.dp(14).
        Glide.with(ctx)
            .load(iconResId)
            .error(iconResId)
            .apply(
                RequestOptions()
                    .transform(
                        CenterCrop(),
                        RoundedCorners(DensityUtil.dp(14))
                    )
            )
            .into(binding.ivAppIcon)
        // For a styleIndex of 6 and above, the layout background behind the icon is removed; 5 and
        // below keep it.
        if (styleIndex > 5) {
            binding.ivAppIcon.background = null
        }
    }

    override fun inflateBinding(): DialogRestartAppBinding =
        DialogRestartAppBinding.inflate(LayoutInflater.from(ctx))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        setupViews()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnRestart -> {
                // The dialog closes first, so the callback runs with it already dismissed.
                dismiss()
                onRestartClick.invoke()
            }
            R.id.tvCancel -> {
                dismiss()
            }
        }
    }
}
